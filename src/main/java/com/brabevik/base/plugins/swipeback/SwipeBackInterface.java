/*
 * Lets other code reach a screen's swipe layout, switch the edge drag on or off, and close the
 * screen by sliding.
 */
package com.brabevik.base.plugins.swipeback;

/**
 * A screen that the user closes by dragging it from its left edge to the right.
 */
public interface SwipeBackInterface {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeGestureEnabled(boolean enabled);

    void scrollToFinish();
}

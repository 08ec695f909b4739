/*
 * The two things an older-style wheel adapter gives: how many items there are and each item's
 * text.
 */
package com.zalleza.widget.WheelView;

/**
 * The old-style wheel adapter: a count and the text of each item.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}

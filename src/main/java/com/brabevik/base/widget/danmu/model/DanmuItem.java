/*
 * Carries the public size, colour and content fields that DanMuView reads on each frame, plus a
 * priority that sets the item's place in the drawing order.
 */
package com.brabevik.base.widget.danmu.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One line crossing a DanMuView: an avatar (which may arrive after the item is added) followed by
 * text, on a background. Sizes are in pixels.
 */
public class DanmuItem {

    /** The height the row keeps for the avatar. */
    public int avatarMaxHeight;
    /**
     * Always reserved before the text, whether or not a bitmap is present.
     */
    public int avatarWidth;
    public int avatarHeight;
    public boolean avatarCircle;
    public Bitmap avatar;

    public int textSize;
    public int textColor;
    /** Space between the avatar and the text. */
    public int textMargin;
    public String text;
    /**
     * Stretched over the item's whole width and row height on each frame.
     */
    public Drawable textBackground;
    /** Space between the text and the end of the background. */
    public int textBackgroundPadding;

    /** 1: moves from the right edge to the left edge (the only mode DanMuView has). */
    private int mode = 1;
    /**
     * 0 by default. It is read only when items are added, so changing it later does not reorder
     * the list.
     */
    private int priority;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Items of higher priority are drawn over those of lower priority. */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}

/*
 * A LinearLayoutManager that refuses vertical scrolling.
 */
package com.zalleza.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list for inside a scrolling page: measured to the full height of its items (the
 * support library's auto-measure), it leaves the scrolling to the page.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false leaves vertical drags to the scrolling parent.
        return false;
    }
}

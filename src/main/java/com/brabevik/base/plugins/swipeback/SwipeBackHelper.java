/*
 * Drives a screen's swipe-back setup in two calls. onCreate clears the window background and makes
 * the layout; onPostCreate moves the content into it. onCreate must therefore come first.
 */
package com.brabevik.base.plugins.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Puts a screen's content into a SwipeBackLayout once the content is set.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        // SwipeBackLayout puts the theme background back on the content itself, so only the area
        // the content slides off shows through.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public View findViewById(int id) {
        // Null until onCreate has run.
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }
}

/*
 * Wraps the window's content view in a frame driven by ViewDragHelper. A drag that starts at the
 * left edge moves the content right, and the release decides whether it settles back or slides off
 * screen. computeScroll finishes the activity once the content is fully off.
 */
package com.brabevik.base.plugins.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a screen's content; dragging it from the left edge past a third of its width, or
 * scrollToFinishActivity, slides it out and finishes the screen.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background, or 0 if there is none, goes on the content so it stays
        // opaque on the transparent window that SwipeBackHelper sets.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        content.setBackgroundResource(background);
        // The content must leave the decor before addView, because a view can have only one
        // parent; this layout then takes its place in the decor.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void scrollToFinishActivity() {
        if (content != null) {
            dragHelper.smoothSlideViewTo(content, getWidth(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (content != null && content.getLeft() >= getWidth() && getWidth() > 0 && !activity.isFinishing()) {
            activity.finish();
            // Drops the exit animation so nothing plays after the slide.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be dragged, and only by a touch that began at the left edge.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Goes off screen if dragged past a third or flung rightward. At width 1080, a left of
            // 400 goes to 1080, while a left of 200 with no velocity goes back to 0.
            int left = child.getLeft() > getWidth() / 3 || xvel > 0 ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}

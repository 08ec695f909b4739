/*
 * A vertical picker that rebuilds its child rows from the adapter whenever the current item or the
 * adapter changes, rather than scrolling them. layoutItems shows rows from currentItem minus half
 * of visibleItems to plus half, with blank views past either end. The view takes every touch from
 * its rows: a drag moves the current item by whole rows, and a tap without a drag picks the tapped
 * row. setCurrentItem clamps, rebuilds and notifies listeners only on a real change; the data
 * observer re-clamps and rebuilds when the adapter's items change.
 */
package com.zalleza.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalleza.widget.WheelView.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that shows a few items of an adapter around the current one, the current one in the
 * middle. Dragging up or down by one row moves to the next or previous item; tapping a row picks it.
 */
public class WheelView extends LinearLayout {

    /** Told when the current item changes. */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private AbstractWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * 40 dp, shared by every row and used to turn touch distances into item steps.
     */
    private final int rowHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float downY;
    private float lastY;
    private boolean dragged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamps into the new count; layoutItems follows because setCurrentItem only rebuilds
            // when the item changes.
            setCurrentItem(currentItem);
            layoutItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Set directly, so listeners are not told of the reset to 0.
        currentItem = 0;
        layoutItems();
    }

    /** An odd number of rows shows the current item in the middle. */
    public void setVisibleItems(int count) {
        visibleItems = count;
        layoutItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With 10 items, 12 becomes 9 and −3 becomes 0; with no items it is always 0.
        int item = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            layoutItems();
            // A copy is walked, so a listener may add listeners while being told.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void layoutItems() {
        removeAllViews();
        // An even count shows one extra row: 4 gives half 2 and 5 rows.
        int half = visibleItems / 2;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // getView gets no view to reuse, so every layout builds new row views.
            View row = i >= 0 && i < count ? adapter.getView(i, null, this) : new View(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always intercepting means rows never receive touches of their own.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which advances to later items.
                float moved = lastY - event.getY();
                if (Math.abs(moved) >= rowHeight) {
                    // With rowHeight 80 and moved 170, steps is 2 and lastY shifts by 160, so the
                    // leftover 10 counts toward the next step; negative moves truncate toward zero
                    // too.
                    int steps = (int) (moved / rowHeight);
                    lastY -= steps * rowHeight;
                    dragged = true;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if no step was taken and the finger ended within half a row of
                // where it went down.
                if (!dragged && Math.abs(event.getY() - downY) < rowHeight / 2f) {
                    int row = (int) (event.getY() / rowHeight);
                    // The middle row keeps the item: with 5 rows of 80, y 250 gives row 3 and
                    // moves to currentItem + 1.
                    setCurrentItem(currentItem + row - visibleItems / 2);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

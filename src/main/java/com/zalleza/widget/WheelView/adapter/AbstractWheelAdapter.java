/*
 * Base class for wheel adapters: subclasses give the item count and each item's text, and getView
 * turns an index into a view showing that text. It keeps its own list of DataSetObservers; a
 * subclass calls notifyDataChanged after changing its items so a registered WheelView re-clamps
 * and rebuilds its rows.
 */
package com.zalleza.widget.WheelView.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a WheelView the view of each item: the item layout (or a plain TextView) with the item's
 * text in its text view, and tells the wheel when the items change.
 */
public abstract class AbstractWheelAdapter {
    protected Context context;
    private final int itemResource;
    private int itemTextResource;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelAdapter(Context context) {
        // No item layout and no text id, so each item is a plain centred TextView.
        this(context, 0, 0, 0, 0, 0);
    }

    /** minValue, maxValue and currentValue serve number wheels; item lists pass what they like. */
    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource,
                                   int minValue, int maxValue, int currentValue) {
        // Only the context and the two resource ids are stored.
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItem(int index);

    /** The view in the item layout that shows the text. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        // A reused view keeps its layout; only its text is set again.
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
        }
        // A text id of 0 means the view itself is the TextView, so an item layout given without a
        // text id must have a TextView as its root.
        TextView text = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        text.setText(getItem(index));
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChanged() {
        // A copy is walked, so an observer may unregister while being told.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}

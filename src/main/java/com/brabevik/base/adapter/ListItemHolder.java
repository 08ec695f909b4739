/*
 * Holds one inflated list row and caches its child views by id, so repeated lookups skip
 * findViewById. get either inflates a new row and tags the row view with its holder, or reads the
 * holder back from a recycled row's tag and updates its position. The setters resolve views
 * through findView and return the holder for chaining.
 */
package com.brabevik.base.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder {
    private int position;
    /**
     * Keyed by view id. An id not found in the row is stored as null, which get cannot tell from
     * absent, so it is searched again on each call.
     */
    private final SparseArray<View> views;
    private final View convertView;

    private ListItemHolder(ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray();
        this.convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The tag is what get reads back, so no other tag should be set on this view.
        this.convertView.setTag(this);
    }

    public SparseArray<View> getViews() {
        return this.views;
    }

    /**
     * convertView must be a row created here, since its tag is cast to ListItemHolder.
     */
    public static ListItemHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null) {
            // A recycled row now shows this position.
            ((ListItemHolder)convertView.getTag()).position = position;
        }
        return convertView == null ? new ListItemHolder(parent, layoutId, position) : (ListItemHolder)convertView.getTag();
    }

    public View getConvertView() {
        return this.convertView;
    }

    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        if(view == null) {
            view = this.convertView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        // Unchecked cast: the type the caller assigns to must match the real view, or a
        // ClassCastException occurs at the caller's assignment.
        return (T) view;
    }

    public ListItemHolder setText(int viewId, CharSequence value) {
        TextView view = this.findView(viewId);
        view.setText(value);
        return this;
    }

    public ListItemHolder setImageResource(int viewId, int imageResId) {
        ImageView view = this.findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public ListItemHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = this.findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public int getPosition() {
        return this.position;
    }
}

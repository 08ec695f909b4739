/*
 * Wraps a RecyclerView item view and caches child lookups by id, so binding the same recycled
 * holder again skips findViewById. Each set method resolves the view through findView, casts it to
 * TextView or ImageView, applies the value and returns this for chaining.
 */
package com.brabevik.base.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalleza.utils.ImageLoaderUtils;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    /**
     * Starts with capacity for 8 entries and grows as more ids are looked up.
     */
    private final SparseArray<View> views = new SparseArray(8);

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public SparseArray<View> getViews() {
        return this.views;
    }

    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        // The caller's expected type must match the real view, or the cast fails at the caller's
        // assignment.
        return (T) view;
    }

    public RecyclerHolder setText(int viewId, String value) {
        TextView view = this.findView(viewId);
        view.setText(value);
        return this;
    }

    public RecyclerHolder setImageResource(int viewId, int imageResId) {
        ImageView view = this.findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public RecyclerHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = this.findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }
    public RecyclerHolder setImageUrl(int viewId, String url) {
        // A null or empty url does nothing, so the view keeps whatever image it last showed,
        // including one from a previous item on a recycled row.
        if(!TextUtils.isEmpty(url)){
            ImageLoaderUtils.loadImage((ImageView) this.findView(viewId),url);
        }
        return this;
    }
}

/*
 * Adapts a collection to an AbsListView. Each row is inflated or reused through ListItemHolder and
 * handed to convert for subclass binding. The constructor makes the adapter the list's scroll
 * listener, so the scrolling flag tracks whether the list is moving and is passed to every bind.
 * An idle state calls notifyDataSetChanged, so rows bound during scrolling are bound again. A
 * second listener set with addOnScrollListener still gets every scroll event, forwarded after the
 * adapter's own handling.
 */
package com.brabevik.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unused", "unchecked"})
public abstract class BaseListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
    // Never null after the constructor or setItems, since both turn null into an empty list.
    // addItems and addItem change it in place, so it must be mutable.
    protected Collection<T> items;

    protected final int layoutId;
    protected Context context;
    protected LayoutInflater inflater;
    protected AbsListView listView;
    private AbsListView.OnScrollListener scrollListener;
    // True from a non-idle scroll state until the next idle one; passed to convert so subclasses
    // can skip costly work while the list moves.
    protected boolean scrolling;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A List is indexed directly. A Set is copied to a new ArrayList on each call and indexed
        // in iteration order, so position 2 of a three-element set is its third iterated element.
        // Any other Collection type yields null.
        return items instanceof List ? ((List<T>) items).get(position)
                : (items instanceof Set ? new ArrayList<>(items).get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot, not the item, when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on convertView or inflates a new row, then binds it with the
        // current scroll state.
        ListItemHolder holder = this.getHolder(position, convertView, parent);
        this.bindItem(holder, this.getItem(position), scrolling, position);
        return holder.getConvertView();
    }

    public BaseListAdapter(AbsListView listView, Collection<T> data, int layoutId) {
        this.items = data == null ? new ArrayList<T>(0) : data;
        this.layoutId = layoutId;
        this.listView = listView;
        // Context and inflater both come from the list view, so listView must not be null.
        this.context = listView.getContext();
        this.inflater = LayoutInflater.from(context);
        // Replaces any scroll listener already set on the list; addOnScrollListener is the way to
        // keep receiving those events.
        this.listView.setOnScrollListener(this);
    }

    private ListItemHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ListItemHolder.get(convertView, parent, layoutId, position);
    }

    public void setItems(Collection<T> items) {
        this.items = items == null ? new ArrayList<T>(0) : items;
        this.notifyDataSetChanged();
    }

    public void addItems(Collection<T> newData) {
        Collection<T> nNewData = newData == null ? new ArrayList<T>(0) : newData;
        // Adds into the current collection in place; if it is a Set, the set itself drops
        // duplicates.
        items.addAll(nNewData);
        this.notifyDataSetChanged();
    }

    public void addItem(T newItem) {
        this.items.add(newItem);
        this.notifyDataSetChanged();
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        // Holds only one listener; a later call replaces the earlier one.
        this.scrollListener = listener;
    }

    // Empty by default; subclasses override it to fill the row's views.
    public void convert(ListItemHolder holder, T item, boolean scrolling) {
    }

    public void bindItem(ListItemHolder holder, T item, boolean scrolling, int position) {
        // convert receives getItem(position) looked up again, not the item argument.
        convert(holder, this.getItem(position), scrolling);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Rebind visible rows once scrolling stops
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrolling = false;
            notifyDataSetChanged();
        } else {
            scrolling = true;
        }
        // Forwarded after the flag is updated and any rebind is requested.
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}

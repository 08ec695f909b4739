/*
 * Adapts a List to a RecyclerView with one row layout. onCreateViewHolder inflates layoutId into a
 * RecyclerHolder. onBindViewHolder hands the holder and item to the abstract convert, then
 * attaches a click listener that reports the item to the registered OnItemClickListener. The
 * constructor uses a List argument directly and copies any other collection into an ArrayList. The
 * mutators call notifyDataSetChanged and return the adapter for chaining.
 */
package com.brabevik.base.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items;

    protected final int layoutId;
    protected Context context;
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from createHolder, which returns a RecyclerHolder; a subclass overriding
        // either method must keep that type or this cast fails.
        this.bindViewHolder((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    /**
     * recyclerView is used only for its context; it is not stored, and the adapter is not attached
     * to it here.
     */
    public BaseRecyclerAdapter(RecyclerView recyclerView, Collection<T> data, int layoutId) {
        if (data == null) {
            this.items = new ArrayList<>();
        } else if (data instanceof List) {
            this.items = (List<T>) data;
        } else {
            this.items = new ArrayList<>(data);
        }

        this.layoutId = layoutId;
        this.context = recyclerView.getContext();
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the view
        // to itself.
        final View itemView = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        return new RecyclerHolder(itemView);
    }

    public void bindViewHolder(RecyclerHolder holder, final int position) {
        convert(holder, this.items.get(position), position);
        // A new listener on each bind captures this position, so a recycled view reports the
        // position it was last bound to.
        holder.itemView.setOnClickListener(createItemClickListener(position));
    }

    public View.OnClickListener createItemClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                // v is checked because it is marked Nullable; clicks before a listener is set are
                // ignored.
                if (v != null && itemClickListener != null) {
                    // The item is looked up when the click happens, using the captured position,
                    // so it reflects the list's contents at that time.
                    itemClickListener.onItemClick(v, items.get(position),position);
                }
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the live backing list; changes made through it are not announced unless the caller
     * notifies.
     */
    public List<T> getItems() {
        return items;
    }

    public BaseRecyclerAdapter<T> addItem(T item) {
        // With content present, an item equal by equals to one already held is not added: adding B
        // to [A, B] leaves [A, B] but still notifies. On an empty list a null item returns without
        // notifying, and any other item is added.
        if (items != null && !items.isEmpty()) {
            if (!items.contains(item))
                this.items.add(item);
        } else {
            if (item == null) {
                return this;
            } else {
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> addItems(Collection<T> items) {
        // Merging into existing content adds items in iteration order and skips those already
        // contained, so [A, B] plus [B, C] gives [A, B, C].
        if (items != null && this.items != null && !this.items.isEmpty()) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                T item = (T) iterator.next();
                if (!this.items.contains(item)) {
                    this.items.add(item);
                }
            }
        } else {
            if (items == null)
                return this;

            // When the current list is empty, a List argument becomes the backing list by
            // reference and any other collection is copied. A null argument returns without
            // notifying.
            if (items instanceof List) {
                this.items = (List) items;
            } else {
                this.items = new ArrayList(items);
            }
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> replaceItems(Collection<T> items) {
        // The adapter's own list given again is kept as it is, not cleared before copying.
        if (items != null && items != this.items && this.items != null && !this.items.isEmpty()) {
            // Clearing and copying keeps the same backing list object, so a list obtained earlier
            // from getItems still reflects the adapter.
            this.items.clear();
            this.items.addAll(items);
        } else {
            if (items == null)
                return this;
            // With an empty current list, or the same list passed back, a List argument is adopted
            // by reference. For the same list, that changes nothing but the notify.
            if (items instanceof List) {
                this.items = (List) items;
            } else {
                this.items = new ArrayList(items);
            }
        }
        notifyDataSetChanged();
        return this;
    }

    public interface OnItemClickListener {
        /**
         * item is typed Object, so listeners cast it back to the adapter's element type.
         */
        void onItemClick(View view, Object item, int position);
    }
}

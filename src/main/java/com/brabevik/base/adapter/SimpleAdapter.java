/*
 * Binds each item of a list to a data-binding row. createHolder inflates layoutId through
 * DataBindingUtil and keeps the binding on a SimpleViewHolder. bindViewHolder sets the item as the
 * variableId variable, runs the onItemBound hook, attaches a click listener that calls
 * onItemClick, and then executes pending bindings at once. setItems and addItems change the data
 * without notifying, so callers call notifyDataSetChanged themselves.
 */
package com.brabevik.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SimpleAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items;
    private int layoutId;
    private int variableId;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((SimpleViewHolder)holder,position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent,viewType);
    }

    /**
     * items may be null; getItemCount then reports zero.
     */
    public SimpleAdapter(List<T> items, int layoutId,int variableId){
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.notifyDataSetChanged();
    }

    public void setItems(List<T> items){
        // A null argument is ignored and the current list is kept.
        if(items!=null) this.items = items;
    }

    public void addItems(List<T> items){
        // With no current list the argument is adopted by reference; otherwise it is appended in
        // place, so the current list must be mutable.
        if(items!=null && this.items==null) this.items = items;
        else if(items!=null)this.items.addAll(items);
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        SimpleViewHolder holder = new SimpleViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }

    public void bindViewHolder(SimpleViewHolder holder, final int position) {
        final T item = items.get(position);
        // variableId must name a variable declared in layoutId's binding for the item to reach the
        // layout.
        holder.getBinding().setVariable(variableId,item);
        onItemBound(holder.itemView, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item itself, not the position, so a click reports the
                // item this row was last bound to.
                onItemClick(v,item);
            }
        });
        // Applying the binding now, rather than on a later frame, keeps a recycled row from
        // briefly showing its previous item's data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected void onItemClick(View v, T item){}
    protected void onItemBound(View v, T item){}
}

/*
 * Row holder that carries its ViewDataBinding; SimpleAdapter sets the binding right after
 * construction, and getBinding returns null until then.
 */
package com.brabevik.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}

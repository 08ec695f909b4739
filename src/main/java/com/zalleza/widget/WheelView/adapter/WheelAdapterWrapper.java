/*
 * Adapts an old-style WheelAdapter to AbstractWheelAdapter by forwarding the item count and each
 * item's text to the wrapped adapter, which must not be null.
 */
package com.zalleza.widget.WheelView.adapter;

import android.content.Context;

import com.zalleza.widget.WheelView.WheelAdapter;

@Deprecated
public class WheelAdapterWrapper extends AbstractWheelAdapter {
    private WheelAdapter adapter;

    public WheelAdapterWrapper(Context context, WheelAdapter adapter){
        super(context);
        this.adapter = adapter;
    }
    public WheelAdapter getAdapter(){
        return adapter;
    }
    @Override
    public int getItemsCount() {
        return adapter.getItemsCount();
    }

    @Override
    protected CharSequence getItem(int index) {
        return adapter.getItem(index);
    }
}

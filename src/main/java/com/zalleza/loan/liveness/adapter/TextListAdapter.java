/*
 * Feeds a ListView-style widget with one text row per list element, showing each element's
 * toString. getView inflates the row layout only when no recycled view is offered. It keeps the
 * row's TextView in a holder stored as the view's tag, so a reused row skips findViewById.
 */
package com.zalleza.loan.liveness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalleza.loan.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter{

    private List items;
    private Context context;
    /**
     * This field only carries the current row's holder within one getView call; each row's own
     * holder lives in its view's tag.
     */
    private TextHolder holder;

    public TextListAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned, not the list element, so callers must read the element
        // from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.loan_adapter, null);
            holder = new TextHolder();
            holder.label = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        // A null element throws here, because toString is called on it.
        holder.label.setText(items.get(position).toString());
        return convertView;
    }

    static class TextHolder {
        TextView label;
    }

}

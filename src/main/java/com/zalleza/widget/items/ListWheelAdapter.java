/*
 * Supplies wheel rows from a list of value and text pairs and restyles each row so the wheel's
 * current item stands out. Rows show only the text; the int value is never read here.
 */
package com.zalleza.widget.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.brabevik.com.lib_widget.R;

import com.zalleza.widget.WheelView.WheelView;
import com.zalleza.widget.WheelView.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListWheelAdapter extends AbstractWheelAdapter {
    private Context context;
    private List<WheelItem> items = new ArrayList<WheelItem>();
    private WheelView wheelView;

    public ListWheelAdapter(Context context, WheelView wheelView, List<WheelItem> items, int minYear, int maxYear, int currentYear) {
        super(context, R.layout.widget_adater_item, 0, minYear, maxYear, currentYear);
        this.context = context;
        this.items = items;
        this.wheelView = wheelView;
        setItemTextResource(R.id.textview);// 列表项中显示文字的控件
    }

    /**
     * Replacing the list calls notifyDataChanged so the wheel redraws with the new rows.
     */
    public void setItems(List<WheelItem> items) {
        this.items = items;
        notifyDataChanged();
    }

    @Override
    public View getView(int Position, View convertView, ViewGroup parent) {
        View view = super.getView(Position, convertView, parent);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        // The unselected style is set first on every call because convertView may be a reused row
        // that was styled as selected.
        textView.setTextColor(context.getResources().getColor(R.color.unselect_tx_color));
        textView.setTextSize(13);
        // A row's style changes only when getView runs again after the wheel's current item moves.
        if (wheelView.getCurrentItem() == Position) {// 当前选中项放大并加深颜色
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setTextSize(18);
        }
        return view;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty. getItem has no null guard, so it relies on this count to
        // keep callers in range.
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItem(int index) {
        return items.get(index).text;
    }

    public static class WheelItem {
        public int value;
        public String text = "";

        public WheelItem(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }
}

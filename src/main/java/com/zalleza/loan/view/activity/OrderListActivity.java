package com.zalleza.loan.view.activity;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.OrderListItemModel;
import com.zalleza.utils.DateFormatter;

/**
 * The order list screen (loan_activity_order_list, rows loan_adapter_order_item). So far it holds
 * the rows' binding adapters: status 11 is a finished order, shown in grey with its label.
 */
public class OrderListActivity extends RrhActivity {

    static final int STATUS_FINISHED = 11;

    /** The date the order was made. */
    @BindingAdapter("item")
    public static void bindItem(TextView textView, OrderListItemModel.OrderListItem item) {
        textView.setText(item == null ? "" : DateFormatter.format(item.createdAt));
    }

    /** The arrow to the order's detail, left out once the order is finished. */
    @BindingAdapter("item")
    public static void bindItem(ImageView imageView, OrderListItemModel.OrderListItem item) {
        imageView.setVisibility(item == null || item.status == STATUS_FINISHED ? View.GONE : View.VISIBLE);
    }

    /** "已完成" for a finished order, the days overdue for an overdue one, else nothing. */
    @BindingAdapter("itemLabel")
    public static void bindItemLabel(TextView textView, OrderListItemModel.OrderListItem item) {
        if (item == null) {
            textView.setText("");
        } else if (item.status == STATUS_FINISHED) {
            textView.setText("已完成");
        } else if (item.overdueDays > 0) {
            textView.setText("已逾期" + item.overdueDays + "天");
        } else {
            textView.setText("");
        }
    }
}

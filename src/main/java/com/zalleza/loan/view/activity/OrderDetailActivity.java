package com.zalleza.loan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.zalleza.datamanager.model.OrderDetailModel;

/**
 * The order detail screen (loan_activity_order_detail). So far it holds the binding adapters of its
 * header: the product's picture and name.
 */
public class OrderDetailActivity extends RrhActivity {
    public static final String EXTRA_ORDER_ID = "orderId";

    public static Intent newIntent(Context context, int orderId) {
        return new Intent(context, OrderDetailActivity.class).putExtra(EXTRA_ORDER_ID, orderId);
    }

    @BindingAdapter("orderImage")
    public static void bindOrderImage(ImageView imageView, OrderDetailModel order) {
        ImageBindingAdapter.loadImage(imageView, order == null ? null : order.picUrl);
    }

    @BindingAdapter("orderText")
    public static void bindOrderText(TextView textView, OrderDetailModel order) {
        textView.setText(order == null ? "" : order.productName);
    }
}

/*
 * Shows one loan order fetched by id. onCreate asks for the order named in the launching intent.
 * handleObjectResult binds that order to the layout, fills the step list, and shows the refusal
 * reason and the empty view as the order calls for. The two binding adapters let the layout show
 * the product's image and name from the bound order, and they accept a null order before it loads.
 */
package com.zalleza.loan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.renrenhua.BR;
import com.android.renrenhua.MainActivity;
import com.brabevik.base.adapter.SimpleAdapter;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.zalleza.datamanager.model.OrderDetailModel;
import com.zalleza.loan.R;
import com.zalleza.loan.databinding.LoanActivityOrderDetailBinding;

import java.util.List;

/**
 * The order detail screen (loan_activity_order_detail): the loan's amount, term and fees, the steps
 * the order went through (loan_adapter_order_ps_item) and why it was refused. With no such order
 * the button goes to the loan page.
 */
public class OrderDetailActivity extends RrhActivity {
    /**
     * Key of the int order id; newIntent writes it, and onCreate reads it back with 0 when it is
     * absent.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    private LoanActivityOrderDetailBinding binding;

    public static Intent newIntent(Context context, int orderId) {
        return new Intent(context, OrderDetailActivity.class).putExtra(EXTRA_ORDER_ID, orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoanActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("订单详情");
        binding.listViewPs.setLayoutManager(new LinearLayoutManager(this));
        binding.gotoLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen on its first page and removes this screen from the stack.
                startActivity(MainActivity.getStartIntent(OrderDetailActivity.this, 0));
                finish();
            }
        });
        // A missing id is sent as 0.
        getApiRequest().requestOrderDetail(getIntent().getIntExtra(EXTRA_ORDER_ID, 0));
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (!(result instanceof OrderDetailModel)) {
            return;
        }
        OrderDetailModel order = (OrderDetailModel) result;
        binding.setInfo(order);
        List<OrderDetailModel.OrderFlowEntity> steps = order.orderFlow;
        // Marks the first and last steps so each row can draw the ends of its timeline; a single
        // step is both top and bottom.
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).isTop = i == 0;
            steps.get(i).isBottom = i == steps.size() - 1;
        }
        binding.listViewPs.setAdapter(new SimpleAdapter<>(steps, R.layout.loan_adapter_order_ps_item, BR.flow));
        // The refusal block shows only when the server gave a reason.
        binding.layoutPsLineFail.setVisibility(TextUtils.isEmpty(order.rejectReason) ? View.GONE : View.VISIBLE);
        binding.textRejectReason.setText(order.rejectReason);
        // An id of 0 counts as no order, which brings up the empty view with its button to the
        // loan page.
        binding.emptyView.setVisibility(order.id == 0 ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("orderImage")
    public static void bindOrderImage(ImageView imageView, OrderDetailModel order) {
        // Passes null as the url while no order is bound.
        ImageBindingAdapter.loadImage(imageView, order == null ? null : order.picUrl);
    }

    @BindingAdapter("orderText")
    public static void bindOrderText(TextView textView, OrderDetailModel order) {
        textView.setText(order == null ? "" : order.productName);
    }
}

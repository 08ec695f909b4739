/*
 * Lists the user's rental orders. An unpaid order offers a cancel button. The adapter starts empty
 * and is filled when the order list arrives. A cancel shows the server's message and then requests
 * the whole list again.
 */
package com.android.renrenhua.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.R;
import com.brabevik.base.adapter.BaseRecyclerAdapter;
import com.brabevik.base.adapter.RecyclerHolder;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.OrderListModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.widget.EmptyRecyclerView;

/**
 * 我的订单: the user's rental orders; an order not paid yet can be cancelled.
 */
@Route(path = "/account/order")
public class MyOrderActivity extends RrhActivity {
    private BaseRecyclerAdapter<OrderListModel.OrderItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitle("我的订单");
        EmptyRecyclerView list = (EmptyRecyclerView) findViewById(R.id.my_order_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items, which are filled in by replaceItems once the list arrives.
        adapter = new BaseRecyclerAdapter<OrderListModel.OrderItem>(list, null, R.layout.item_my_order) {
            @Override
            public void convert(RecyclerHolder holder, final OrderListModel.OrderItem item, int position) {
                // isPay 1 means paid. Any other value shows as 待支付 and keeps the cancel button.
                holder.setImageUrl(R.id.my_order_image, item.listImg)
                        .setText(R.id.my_order_name, item.name)
                        .setText(R.id.my_order_number, "订单号 " + item.orderNum)
                        .setText(R.id.my_order_price, "￥" + item.monthPrice + "/月")
                        .setText(R.id.my_order_status, item.isPay == 1 ? "已支付" : "待支付");
                View cancel = holder.findView(R.id.my_order_cancel);
                // Set on every bind, because holders are recycled and a paid order could otherwise
                // inherit a visible cancel button.
                cancel.setVisibility(item.isPay == 1 ? View.GONE : View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the item captured for this bind, so the id matches the row that was
                        // tapped.
                        getApiRequest().cancelLeaseOrder(item.orderId);
                    }
                });
            }
        };
        list.setAdapter(adapter);
        getApiRequest().requestLeaseOrders();
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof OrderListModel) {
            // The empty view is attached only once a list has arrived, not in onCreate.
            adapter.replaceItems(((OrderListModel) result).orderList);
            ((EmptyRecyclerView) findViewById(R.id.my_order_list)).setEmptyView(findViewById(R.id.my_order_empty));
        } else if (result instanceof StepResultModel) {
            showToast(((StepResultModel) result).result);
            // Refetched in full after a cancel instead of removing the row locally, so the list
            // reflects the server.
            getApiRequest().requestLeaseOrders();
        }
    }
}

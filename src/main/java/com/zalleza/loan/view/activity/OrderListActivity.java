/*
 * Lists the user's loan orders page by page. onCreate sets the title, wires a shared list into a
 * SimpleAdapter and asks for page 1; an endless-scroll listener asks for further pages only while
 * the last reply said more follow. Each reply appends its orders to the list and refreshes the
 * adapter, so rows build up in arrival order. Tapping a row opens that order's detail, and the
 * binding adapters at the end supply each row's date, arrow and status label.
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
import com.zalleza.datamanager.model.OrderListItemModel;
import com.zalleza.loan.R;
import com.zalleza.loan.databinding.LoanActivityOrderListBinding;
import com.zalleza.utils.DateFormatter;
import com.zalleza.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The order list screen (loan_activity_order_list, rows loan_adapter_order_item): the user's loan
 * orders a page at a time; a row opens the order's detail, and with no order the button goes to
 * the loan page.
 */
public class OrderListActivity extends RrhActivity {
    private static final String EXTRA_TITLE = "title";
    /**
     * Orders per request, for the first page and every later one.
     */
    private static final int PAGE_SIZE = 10;

    private LoanActivityOrderListBinding binding;
    /**
     * Backs the adapter directly; replies add to it and never replace it.
     */
    private final List<OrderListItemModel.OrderListItem> orders = new ArrayList<>();
    private SimpleAdapter<OrderListItemModel.OrderListItem> adapter;
    /**
     * Whether the last page said more follow; it is false until the first reply, so scrolling
     * before that asks for nothing.
     */
    private boolean hasNext;

    /** The screen under the given title ("" for the usual one). */
    public static Intent createIntent(Context context, String title) {
        return new Intent(context, OrderListActivity.class).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoanActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title falls back to the default.
        setTitle(TextUtils.isEmpty(title) ? "借款订单" : title);
        adapter = new SimpleAdapter<OrderListItemModel.OrderListItem>(orders, R.layout.loan_adapter_order_item, BR.info2) {
            @Override
            protected void onItemClick(View v, OrderListItemModel.OrderListItem item) {
                startActivity(OrderDetailActivity.newIntent(OrderListActivity.this, item.id));
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listview.setLayoutManager(layoutManager);
        binding.listview.setAdapter(adapter);
        binding.listview.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener supplies the page number; the request is skipped once the server
                // has reported no further page.
                if (hasNext) {
                    getApiRequest().requestOrders(currentPage, PAGE_SIZE);
                }
            }
        });
        binding.gotoLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.getStartIntent(OrderListActivity.this, 0));
                finish();
            }
        });
        getApiRequest().requestOrders(1, PAGE_SIZE);
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof OrderListItemModel) {
            OrderListItemModel page = (OrderListItemModel) result;
            hasNext = page.hasNext;
            // A page with no list still updates hasNext and refreshes the view.
            if (page.list != null) {
                orders.addAll(page.list);
            }
            adapter.notifyDataSetChanged();
            // The list is given its empty view only after data has arrived.
            binding.listview.setEmptyView(binding.emptyView);
        }
    }

    /**
     * Status value of a finished order, shared by the arrow and the label below.
     */
    static final int STATUS_FINISHED = 11;

    /** The date the order was made. */
    @BindingAdapter("item")
    public static void bindItem(TextView textView, OrderListItemModel.OrderListItem item) {
        // Formats createdAt with DateFormatter; a null item gives an empty text.
        textView.setText(item == null ? "" : DateFormatter.format(item.createdAt));
    }

    /** The arrow to the order's detail, left out once the order is finished. */
    @BindingAdapter("item")
    public static void bindItem(ImageView imageView, OrderListItemModel.OrderListItem item) {
        // The arrow is also hidden when there is no item.
        imageView.setVisibility(item == null || item.status == STATUS_FINISHED ? View.GONE : View.VISIBLE);
    }

    /** "已完成" for a finished order, the days overdue for an overdue one, else nothing. */
    @BindingAdapter("itemLabel")
    public static void bindItemLabel(TextView textView, OrderListItemModel.OrderListItem item) {
        // Finished takes precedence over overdue: a finished order with overdueDays 3 reads "已完成",
        // an open one reads "已逾期3天", and zero or negative days read nothing.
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

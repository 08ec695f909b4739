/*
 * Shows the user's total lease deposit and the orders behind it. onCreate sets up a plain-titled
 * toolbar and an empty list adapter, then posts one request. The response chooses between a
 * content layout (the total plus the order list) and an empty-state layout. In debug builds,
 * toasts echo the request and the response.
 */
package com.android.renrenhua.activity.rent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import com.android.renrenhua.R;
import com.android.renrenhua.adapter.MyCashPledgeAdapter;
import com.android.renrenhua.model.GoodOrder;
import com.githang.statusbar.StatusBarCompat;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.utils.LogUtils;

/**
 * 我的保证金
 */
public class MyCashPledgeAct extends AppCompatActivity {

    private Context context;

    private Toolbar toolbar;
    private ImageView backImage;
    private LinearLayout titleLayout;
    private TextView titleText;

    /**
     * These two layouts are toggled as a pair, so exactly one of them is visible after a response
     * arrives.
     */
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private TextView totalDepositText;
    private RecyclerView orderList;
    private MyCashPledgeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mycashpledge);
        context = this;
        StatusBarCompat.setStatusBarColor(this, getStatusBarColor());

        initViews();
        bindListeners();
        loadOrders();
    }

    public int getStatusBarColor() {
        return Color.parseColor("#FFFFFF");
    }

    private void bindListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.llMyCashPledgeContent);
        emptyLayout = (LinearLayout) findViewById(R.id.llMyCashPledgeEmpty);
        toolbar = (Toolbar) findViewById(R.id.rlAppTitle);
        // The toolbar background is set to white, matching the white status bar.
        toolbar.setBackgroundResource(R.color.white);
        backImage = (ImageView) findViewById(R.id.ivTitleBack);
        titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        titleText = (TextView) findViewById(R.id.tvTitle);
        totalDepositText = (TextView) findViewById(R.id.tvMyCashPledgeTotal);
        orderList = (RecyclerView) findViewById(R.id.rlMyCashPledge);

        // The shared title bar's tab header is hidden in favour of the single plain title.
        titleLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.my_cashpledge));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The adapter starts with no data and is filled only when the response reports a non-zero
        // deposit.
        adapter = new MyCashPledgeAdapter();

        orderList.setLayoutManager(linearLayoutManager);
        orderList.setAdapter(adapter);

    }

    private void loadOrders() {
        HttpRequest req = HttpApi.newRequest();
        req.setPath("/coreapi/lease/getOrderAndDeposit.rrh");
        // LogUtils.isDebug gates the toast, so outside debug the request goes out with no visible
        // echo.
        if (LogUtils.isDebug(this)) {
            Toast.makeText(MyCashPledgeAct.this, req.toString(), Toast.LENGTH_LONG).show();
        }
        HttpClient.getInstance().post(req, new JsonCallback<GoodOrder>(this) {
            @Override
            public void onError(HttpException err) {
                super.onError(err);
            }

            @Override
            public void onSuccess(GoodOrder order, boolean fromCache) {
                if (LogUtils.isDebug(MyCashPledgeAct.this)) {
                    Toast.makeText(MyCashPledgeAct.this, order == null ? "resp is null" : order.toString(), Toast.LENGTH_LONG).show();
                }
                // A missing response and a total deposit of 0 are treated the same way. For
                // example, a response with orders but totalDeposit 0 still shows the empty layout
                // and leaves the list unfilled.
                if (null == order || order.getTotalDeposit() == 0) {
                    // The empty case uses INVISIBLE rather than GONE, so the hidden layout still
                    // takes up space.
                    contentLayout.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.INVISIBLE);
                    // The total is shown with String.valueOf, with no amount formatting or
                    // currency sign.
                    totalDepositText.setText(String.valueOf(order.getTotalDeposit()));
                    // The order list from the response replaces whatever the adapter held before.
                    adapter.setData(order.getOrderList());
                }
            }
        });
    }

}

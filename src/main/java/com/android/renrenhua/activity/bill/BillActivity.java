/*
 * Shows the user's current pending bill and lets them start repaying it. onCreate sets up the
 * title bar and views, then posts one paged request for pending repayments and fills the screen
 * from the first entry returned. That entry is kept in pendingBill, and the repay button opens the
 * confirm screen for it only once it is set. When the confirm screen reports success, this screen
 * closes itself.
 */
package com.android.renrenhua.activity.bill;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.R;
import com.android.renrenhua.activity.repay.RepayConfirmActivity;
import com.githang.statusbar.StatusBarCompat;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.model.PendingRepaymentModel;
import com.zalleza.loan.view.activity.OrderListActivity;
import com.zalleza.utils.AmountFormatter;
import com.zalleza.utils.DateFormatter;

@Route(path = "/app/bill")
public class BillActivity extends AppCompatActivity {

    private Context context;

    private Toolbar toolbar;
    private ImageView backImage;
    private LinearLayout titleLayout;
    private RelativeLayout goodTitleLayout;
    private TextView goodTitleText;
    private View goodTitleLine;
    private RelativeLayout detailTitleLayout;
    private TextView detailTitleText;
    private View detailTitleLine;
    private TextView titleText;
    private TextView titleRightText;

    private TextView billMoneyText;
    private TextView serviceMoneyText;
    private TextView repayDateText;
    private TextView residueText;
    private TextView overdueText;
    private Button repayButton;
    /**
     * This stays null until a response with at least one entry arrives. Until then, the repay
     * button click does nothing.
     */
    private PendingRepaymentModel.ListEntity pendingBill;

    /**
     * Only the first page of ten is ever requested, and of that page only element 0 is used.
     */
    private int pageNow = 1;
    private int pageSize = 10;

    /**
     * The request code matches the repay screen's result in onActivityResult.
     */
    private final int repayRequestCode = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bill);
        context = this;
        StatusBarCompat.setStatusBarColor(this, getStatusBarColor());
        toolbar = (Toolbar) findViewById(R.id.rlAppTitle);
        setSupportActionBar(toolbar);
        initRepayViews();
        loadPendingBill();
    }

    public int getStatusBarColor() {
        return Color.parseColor("#FFFFFF");
    }

    private void initRepayViews() {
        initTitleBar();
        billMoneyText = (TextView) findViewById(R.id.tvBillMoney);
        serviceMoneyText = (TextView) findViewById(R.id.tvBillServiceMoney);
        repayDateText = (TextView) findViewById(R.id.tvBillRepayDate);
        residueText = (TextView) findViewById(R.id.tvBillResidue);
        overdueText = (TextView) findViewById(R.id.tvBillOverdue);
        repayButton = (Button) findViewById(R.id.repay);

        repayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pendingBill) {
                    Analytics.onEvent(context, "my_account_page", "my_account_page_pay_button", "成功");
                    // The bill id is sent as a string and the balance is parsed from its string
                    // form into a double. A balance that is not numeric makes parseDouble throw
                    // inside the click handler.
                    startActivityForResult(RepayConfirmActivity.createIntent(context, String.valueOf(pendingBill.id),pendingBill.planId, Double.parseDouble(pendingBill.balance)), repayRequestCode);
                }
            }
        });
    }

    private void initTitleBar() {
        toolbar = (Toolbar) findViewById(R.id.rlAppTitle);
        backImage = (ImageView) findViewById(R.id.ivTitleBack);
        titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        goodTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleGood);
        goodTitleText = (TextView) findViewById(R.id.tvTitleGood);
        goodTitleLine = findViewById(R.id.vTitleGood);
        detailTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleDetail);
        detailTitleText = (TextView) findViewById(R.id.tvTitleDetail);
        detailTitleLine = findViewById(R.id.vTitleDetail);
        titleText = (TextView) findViewById(R.id.tvTitle);
        titleRightText = (TextView) findViewById(R.id.tvTitleRight);

        // The shared title bar layout has a two-tab header. Here it is hidden, and the plain title
        // and right-hand text are shown instead.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleRightText.setVisibility(View.VISIBLE);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText.setText("账单");

        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(context, "my_account_page", "my_account_page_record_click", "点击");
                // The right-hand title text opens the order list with an empty string argument.
                startActivity(OrderListActivity.createIntent(context, ""));
            }
        });
    }

    private void loadPendingBill() {
        HttpRequest req = HttpApi.newRequest();
        req.addParam("pageSize",pageSize);
        req.addParam("pageNow",pageNow);
        req.setPath("/coreapi/order/pendingRepayment.rrh");
        // No loading indicator is shown, so the screen appears with empty fields until the
        // response fills them.
        req.setShowLoading(false);
        HttpClient.getInstance().post(req, new JsonCallback<PendingRepaymentModel>() {
            @Override
            public void onError(HttpException err) {
                super.onError(err);
            }

            @Override
            public void onSuccess(PendingRepaymentModel model, boolean fromCache) {
                // An empty or missing list leaves every field and pendingBill untouched, so the
                // page keeps its layout defaults.
                if (model.list == null || model.list.size() == 0) {
                } else {
                    pendingBill = model.list.get(0);

                    billMoneyText.setText(String.valueOf(AmountFormatter.format(pendingBill.balance)));
                    // The overdue fee is inserted as-is into the "includes overdue management fee
                    // … yuan" text, without the amount formatting used for the balance.
                    serviceMoneyText.setText("含逾期管理费" + pendingBill.overdueChargeFee + "元");
                    repayDateText.setText(DateFormatter.format(pendingBill.repaymentTime));
                    // Negative days remaining are clamped to show 0天. For example, -3 displays as
                    // "0天", while 5 displays as "5天".
                    if (pendingBill.daysRemaining < 0) {
                        residueText.setText("0天");
                    } else {
                        residueText.setText(String.valueOf(pendingBill.daysRemaining) + "天");
                    }
                    // Zero or negative overdue days show the "not overdue yet" text instead of a
                    // day count.
                    if (pendingBill.overdueDays > 0) {
                        overdueText.setText(String.valueOf(pendingBill.overdueDays) + "天");
                    } else {
                        overdueText.setText("暂未逾期");
                    }
                }
            }
        });
    }

    /**
     * This starts the screen with no extras; the activity reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the repay flow closes the bill screen. A cancelled repay returns
        // the user to the bill unchanged.
        if (repayRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

}

/*
 * Shows the loan the user set up on the home page, read from the home index held in UserSession,
 * with the fees for the chosen period, and sends the order when the user confirms. onCreate closes
 * the screen at once when there is no home index, no matching fee configuration or no amount.
 * Otherwise the confirm button sends amount, period and product id and stays disabled until an
 * error turns it back on. A created order opens its detail screen in place of this one.
 */
package com.zalleza.loan.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.OrderDetailModel;
import com.zalleza.loan.R;

import java.math.BigDecimal;

/**
 * 确认借款: the amount and period the user chose on the home page with the fees of that period;
 * confirming applies for the loan and shows the new order.
 */
@Route(path = "/loan/confirm")
public class LoanConfirmActivity extends RrhActivity implements View.OnClickListener {
    private HomeIndexOutput home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_activity_confirm);
        setTitle("确认借款");
        // Read once; the same object supplies both the display and the values sent in onClick.
        home = UserSession.getInstance().getHomeIndex();
        HomeIndexOutput.FeeConfigEntity fees = home == null ? null : fees(home);
        if (fees == null || TextUtils.isEmpty(home.local_repayAmount)) {
            showToast("请先在首页选择借款金额和期限");
            finish();
            return;
        }
        // The amount is shown with two decimals, rounded half up, e.g. "1000" shows as "1000.00元"
        // and "99.995" as "100.00元".
        setText(R.id.confirm_amount, new BigDecimal(home.local_repayAmount).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        setText(R.id.confirm_period, home.local_loanPeriod + "天");
        setText(R.id.confirm_interest, fees.interestFee + "元");
        setText(R.id.confirm_audit_fee, fees.auditFee + "元");
        setText(R.id.confirm_manage_fee, fees.manageFee + "元");
        setText(R.id.confirm_note, home.loanMsg);
        findViewById(R.id.confirm_submit).setOnClickListener(this);
    }

    /** The fees of the configuration whose period range ("min-max") holds the chosen period. */
    private static HomeIndexOutput.FeeConfigEntity fees(HomeIndexOutput home) {
        if (TextUtils.isEmpty(home.local_loanPeriod) || home.feeConfig == null) {
            return null;
        }
        // The period is parsed as a whole number of days.
        int period = Integer.parseInt(home.local_loanPeriod);
        for (HomeIndexOutput.FeeConfigEntity fees : home.feeConfig) {
            // A group with no hyphen is a range of one value, since its first and last parts are
            // the same: "7" matches only 7, while "7-14" matches 7 through 14 inclusive.
            String[] range = fees.group == null ? new String[0] : fees.group.split("-");
            if (range.length > 0 && Integer.parseInt(range[0]) <= period && period <= Integer.parseInt(range[range.length - 1])) {
                // When ranges overlap, the first matching configuration wins.
                return fees;
            }
        }
        return null;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        // Disabling the button stops a second order while this one is pending; only the error
        // paths turn it back on, since success leaves the screen.
        v.setEnabled(false);
        showLoading();
        getApiRequest().submitOrder(home.local_repayAmount, home.local_loanPeriod, home.productId);
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        dismissLoading();
        if (result instanceof OrderDetailModel) {
            startActivity(OrderDetailActivity.newIntent(this, ((OrderDetailModel) result).id));
            finish();
        }
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        dismissLoading();
        findViewById(R.id.confirm_submit).setEnabled(true);
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        dismissLoading();
        findViewById(R.id.confirm_submit).setEnabled(true);
    }
}

/*
 * Confirms a repayment: it reads the amount and plan id from its intent, lets the user apply a
 * coupon ticket through the HandleTicketActivity base, then picks and runs a payment channel.
 * Tapping the channel row fetches PayChannels; the result sets a default channel and opens
 * BottomRepayChannelFragment, whose callbacks store the chosen type for the repay button. Balance,
 * Alipay and WeChat pay through API calls answered with a StepResultModel. The bank card, and a
 * recharge the server asks for, go through the payment route and return in onActivityResult. Each
 * success path posts refresh events, sets RESULT_OK and finishes.
 */
package com.android.renrenhua.activity.repay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.renrenhua.R;
import com.android.renrenhua.databinding.ActivityRepayConfirmBinding;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.event.RefreshEvent;
import com.zalleza.datamanager.event.RefreshUserInfoEvent;
import com.zalleza.datamanager.model.PayChannels;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.model.TicketInfo;
import com.zalleza.loan.view.activity.ticket.HandleTicketActivity;
import com.zalleza.utils.AmountFormatter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RepayConfirmActivity extends HandleTicketActivity {
    private ActivityRepayConfirmBinding binding;
    private static final int SUCCESS_CODE = 1;
    private static final int PAY_REQUEST_CODE = 10;
    /**
     * Bound to the layout. repayMoney is the amount due, realRepayMoney is that amount after the
     * chosen coupon, and couponMoneyString is the coupon row text.
     */
    private ViewModel viewModel = new ViewModel();
    /**
     * Set when the channel list arrives and read again on success. A StepResultModel is therefore
     * expected only after PayChannels has been handled.
     */
    private PayChannels payChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the amount is 0. The payable amount starts equal to it until a ticket
        // is chosen.
        viewModel.repayMoney = getIntent().getDoubleExtra("repayMoney", 0);
        viewModel.couponMoneyString = "无";
        viewModel.realRepayMoney = viewModel.repayMoney;
        View view = getLayoutInflater().inflate(R.layout.activity_repay_confirm, null);
        binding = DataBindingUtil.bind(view);
        binding.setInfo(viewModel);
        setContentView(view);
        loadTickets();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void handleObjectResult(Object object, String msg, String tag) {
        if (object instanceof PayChannels) {
            PayChannels payChannels = (PayChannels) object;
            this.payChannels = payChannels;
            payChannels.repayMoney = viewModel.realRepayMoney;
            // selectedType: -2 add bank card, 0 bank card, 3 balance
            if (AmountFormatter.subtract(payChannels.balance, viewModel.realRepayMoney) >= 0) {
                payChannels.selectedType = 3;
            } else if (payChannels.bankCard == null || TextUtils.isEmpty(payChannels.bankCard.bankName)) {
                payChannels.selectedType = -2;
            } else {
                payChannels.selectedType = 0;
            }

            // Balance, Alipay, WeChat and the recharge route all check this value and show an
            // error instead of paying when it is 0 or less.
            payChannels.planId = getIntent().getIntExtra("planId", 0);
            showPayChannelDialog(payChannels);
            // Returning here keeps the base handler from seeing the channel list.
            return;
        }
        if (object instanceof StepResultModel) {
            // The success screen gets the amount paid, after the coupon, as the confirmation shows it.
            startActivity(RepaySuccessActivity.createIntent(this, AmountFormatter.formatMoney(viewModel.realRepayMoney) + "元", getPayChannelName(payChannels, payChannels.selectedType)));
            // No return follows this branch, so the base handler also receives the
            // StepResultModel.
            postRepaid();
            setResult(RESULT_OK);
            finish();
        }
        super.handleObjectResult(object, msg, tag);
    }

    // selectedType: -2 add bank card, 0 bank card, 1 Alipay, 2 WeChat, 3 balance
    public String getPayChannelName(PayChannels payChannels, int selectedType) {
        // Same mapping as the sheet's updatePayChannelName, returned instead of shown. Unlisted
        // types fall back to the balance label.
        String payChannelName = "余额支付";
        switch (selectedType) {
            case 3: {
                payChannelName = "余额支付";
                break;
            }
            case 0: {
                if (payChannels.bankCard == null || TextUtils.isEmpty(payChannels.bankCard.cardNo)) {
                    payChannelName = "添加银行卡";
                } else {
                    String cardNo = payChannels.bankCard.cardNo;
                    payChannelName = payChannels.bankCard.bankName + "(" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")";
                }
                break;
            }
            case 1: {
                payChannelName = "支付宝支付";
                break;
            }
            case 2: {
                payChannelName = "微信支付";
                break;
            }
            case -2: {
                payChannelName = "添加银行卡";
                break;
            }
        }
        return payChannelName;
    }

    @Override
    public void handleErrorCode(int errorCode, String msg, String tag) {
        // Only messages containing the recharge word are handled here. The message is shown first.
        // The user then goes to the payment route with the plan id, or sees a network error when
        // the plan id is 0 or less. All other errors go to the base handler.
        if (!TextUtils.isEmpty(msg) && msg.contains("充值")) {
            showErrorMessage(msg);
            int planId = getIntent().getIntExtra("planId", 0);
            if (planId <= 0) {
                showErrorMessage("网络异常，请退出重试");
            } else {
                Postcard postcard = ARouter.getInstance().build("/pay/android/payment")
                        .withString("source_type", String.valueOf(planId))
                        .withString("source_id", "T")
                        .withString("vouchersId", getSelectedTicketId());
                postcard.navigation(this, PAY_REQUEST_CODE);
            }
        } else {
            super.handleErrorCode(errorCode, msg, tag);
        }
    }

    @Override
    protected void showEmptyState(boolean isEmpty) {
        // With no ticket selected, only the label changes: to none, or to a count such as "3张可用"
        // for three tickets, and realRepayMoney keeps its value. With a ticket deducting 5 on 100
        // due, the label shows -5 in yuan and realRepayMoney becomes 95.
        TicketInfo selectedTicket = getSelectedTicket();
        if (selectedTicket == null) {
            if (isEmpty()) {
                viewModel.couponMoneyString = "无";
            } else {
                viewModel.couponMoneyString = getTicketCount() + "张可用";
            }
        } else {
            viewModel.couponMoneyString = "-" + selectedTicket.deduction + "元";
            viewModel.realRepayMoney = AmountFormatter.subtract(viewModel.repayMoney, selectedTicket.deduction);
        }
        viewModel.notifyChange();
    }

    @Override
    protected void onTicketSelected(TicketInfo ticket) {
        // A null ticket changes nothing. Otherwise the label and payable amount follow the ticket
        // as in showEmptyState.
        if (ticket != null) {
            viewModel.couponMoneyString = "-" + ticket.deduction + "元";
            viewModel.realRepayMoney = AmountFormatter.subtract(viewModel.repayMoney, ticket.deduction);
            viewModel.notifyChange();
        }
    }

    @Override
    protected void onSkip() {
        // Skipping the coupon restores the full amount and the none-or-count label.
        if (isEmpty()) {
            viewModel.couponMoneyString = "无";
        } else {
            viewModel.couponMoneyString = getTicketCount() + "张可用";
        }
        viewModel.realRepayMoney = viewModel.repayMoney;
        viewModel.notifyChange();
    }

    /**
     * repayMoney is read back in onCreate, and planId is read back in the payment steps.
     */
    public static Intent createIntent(Context packageContext, String id, int planId, double repayMoney) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("repayMoney", repayMoney);
        intent.putExtra("planId", planId);
        intent.setClass(packageContext, RepayConfirmActivity.class);
        return intent;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.selectCoupon: {
                openSelector();
                break;
            }
            case R.id.showRepayChannel: {
                // Logs an analytics event, then requests the channel list. The reply opens the
                // sheet in handleObjectResult.
                HashMap<String, String> map = new HashMap<>();
                map.put("my_account_page_pay_way", "银行卡");
                Analytics.onEvent(this, "my_account_page", map);
                getApiRequest().requestPayChannels();
                break;
            }
        }
    }

    private void showPayChannelDialog(final PayChannels payChannels) {
        BottomRepayChannelFragment dialog = BottomRepayChannelFragment.newInstance(payChannels);
        // The listener writes and reads selectedType on the object passed in here. onRepayNow
        // therefore acts on the last channel tapped, or on the default set in handleObjectResult.
        dialog.setOnRepayClickListener(new BottomRepayChannelFragment.RepayClickListener() {
            @Override
            public void onRepayNow() {
                handleSelectedType(payChannels.selectedType);
            }

            @Override
            public void onBankCardSelected(PayChannels.BankCardBean bankCard) {
                // The bean's type becomes selectedType, which handleSelectedType acts on.
                payChannels.selectedType = bankCard.type;
            }

            @Override
            public void onAliPaySelected(PayChannels.AliPayBean aliPay) {
                payChannels.selectedType = aliPay.type;
            }

            @Override
            public void onWeChatPaySelected(PayChannels.WeChatPayBean weChatPay) {
                payChannels.selectedType = weChatPay.type;
            }

            @Override
            public void onAddBankCard() {
                RouteDispathActivity.dispatch(RepayConfirmActivity.this, "/pay/bankcard");
                RepayConfirmActivity.this.finish();
            }
        });
        dialog.show(getSupportFragmentManager(), BottomRepayChannelFragment.class.getSimpleName());
    }

    private void handleSelectedType(int selectedType) {
        switch (selectedType) {
            case 0:
                // Here source_type carries the planId, as for a recharge asked by the server.
                Postcard postcard = ARouter.getInstance().build("/pay/android/payment")
                        .withString("source_type", String.valueOf(getIntent().getIntExtra("planId", 0)))
                        .withString("source_id", "T")
                        .withString("vouchersId", getSelectedTicketId());
                // The outcome comes back in onActivityResult under PAY_REQUEST_CODE.
                postcard.navigation(this, PAY_REQUEST_CODE);
                break;
            case 1:
            case 2:
            case 3:
                // Balance, Alipay and WeChat all need a positive planId. For Alipay and WeChat the
                // channel type is passed on as given.
                int planId = getIntent().getIntExtra("planId", 0);
                if (planId <= 0) {
                    showErrorMessage("网络异常，请退出重试");
                } else if (selectedType == 3) {
                    getApiRequest().repayWithBalance(String.valueOf(planId), getSelectedTicketId());
                } else {
                    // Alipay or WeChat pays what the balance does not cover.
                    getApiRequest().repayWithChannel(String.valueOf(planId), getSelectedTicketId(), selectedType);
                }
                break;
            case -2:
                RouteDispathActivity.dispatch(this, "/pay/bankcard");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the payment route counts. Any other result leaves this screen
        // open.
        if (requestCode == PAY_REQUEST_CODE && resultCode == RESULT_OK) {
            postRepaid();
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The home page and the mine page reload what the repayment changed. */
    private void postRepaid() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * notifyChange makes the layout re-read every field, which is why each change above ends with
     * it.
     */
    public static class ViewModel extends android.databinding.BaseObservable {
        public String couponMoneyString;
        public double repayMoney;
        public double realRepayMoney;
    }
}

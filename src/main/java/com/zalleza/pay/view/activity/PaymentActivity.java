/*
 * Loads the bound card first; with no card bound, it sends the user to bind one and closes. Every
 * button tap first checks the amount. The code button creates the payment from the intent's
 * source_type, source_id and vouchersId plus the amount, or resends for the stored orderNo. The
 * pay button confirms orderNo with the typed code. A successful confirm sets RESULT_OK and closes.
 */
package com.zalleza.pay.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.activity.account.AccountForm;
import com.brabevik.base.base.RouteDispathActivity;
import com.zalleza.datamanager.AppConstants;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.datamanager.model.SubmitPaymentModel;
import com.zalleza.pay.databinding.PayActivityPaymentBinding;
import com.zalleza.pay.model.UIPaymentModel;

/**
 * Pays by the bound card, confirmed with the SMS code sent to the card's phone: a recharge of the
 * balance (source_id "1") or a repayment (source_id "T"). source_type carries the plan's id, the
 * amount to pay (a decimal, which fills the amount) or nothing. The caller hears RESULT_OK once it
 * is paid.
 */
@Route(path = "/pay/android/payment")
public class PaymentActivity extends CodeActivity implements View.OnClickListener {
    private PayActivityPaymentBinding binding;
    private final UIPaymentModel info = new UIPaymentModel();
    /** The order the SMS code was sent for. */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityPaymentBinding.inflate(getLayoutInflater());
        String balance = UserSession.getInstance().getPersonModel().balanceMoney;
        // An empty session balance keeps the model's own default.
        info.local_balance = TextUtils.isEmpty(balance) ? info.local_balance : balance;
        String sourceType = getIntent().getStringExtra("source_type");
        // Only a value with a dot counts as an amount: "150.00" fills money, while a plan id such
        // as "23" leaves it unset.
        if (sourceType != null && sourceType.contains(".")) {
            info.money = sourceType;
        }
        binding.setInfo(info);
        setContentView(binding.getRoot());
        // Every source_id other than "1" is titled 还款.
        setTitle("1".equals(getIntent().getStringExtra("source_id")) ? "充值" : "还款");
        binding.btGetsmsOne.setOnClickListener(this);
        binding.btPay.setOnClickListener(this);
        getApiRequest().getBankCard();
    }

    @Override
    public void onClick(View v) {
        // Checked for both buttons, so confirming also needs a valid amount.
        if (!amountValid()) {
            return;
        }
        if (v == binding.btGetsmsOne) {
            if (info.needresend) {
                getApiRequest().sendBindPayResend(orderNo);
            } else {
                // source_type is passed as received, even when it also filled the amount.
                getApiRequest().sendBindPay(getIntent().getStringExtra("source_type"), getIntent().getStringExtra("source_id"),
                        getIntent().getStringExtra("vouchersId"), info.money);
            }
        } else if (AccountForm.filled(this, info.code, "请输入验证码") && AccountForm.filled(this, orderNo, "请先获取验证码")) {
            getApiRequest().sendBindPayConfirm(orderNo, info.code);
        }
    }

    private boolean amountValid() {
        if (!AccountForm.filled(this, info.money, "请输入金额")) {
            return false;
        }
        try {
            // "0" or "-5" reach refuse through the ||; "abc" throws and reaches the catch. Both
            // show the same message.
            return Double.parseDouble(info.money) > 0 || AccountForm.refuse(this, "请输入正确的金额");
        } catch (NumberFormatException e) {
            return AccountForm.refuse(this, "请输入正确的金额");
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof CardInfo) {
            CardInfo card = (CardInfo) result;
            if (TextUtils.isEmpty(card.cardno)) {
                showToast("请先绑定银行卡");
                RouteDispathActivity.dispatch(this, "/pay/bankcard");
                finish();
                return;
            }
            info.local_bk_icon = card.bankIcon;
            info.bankname = card.bankname;
            // The masked prefix followed by the number the card answer gives.
            info.local_bk_no = card.cardStars + card.cardno;
            info.notifyChange();
        } else if ("sendBindPayConfirm".equals(tag)) {
            SubmitPaymentModel payment = (SubmitPaymentModel) result;
            showToast(payment.result);
            if (AppConstants.statusSuccess.equals(payment.status)) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (result instanceof SubmitPaymentModel) {
            orderNo = ((SubmitPaymentModel) result).orderNo;
            info.needresend = true;
            // No phone number is given to the countdown here.
            codeSent(binding.btGetsmsOne, "");
        }
    }
}

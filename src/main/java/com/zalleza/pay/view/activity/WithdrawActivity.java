/*
 * Starts from the session balance. The card answer then fills in the card line, arrival time, fee,
 * freeze flag and message. Withdrawing checks in order: frozen, empty, unreadable or not positive,
 * more than the balance. Only then is the remit sent, and a success answer closes the screen.
 */
package com.zalleza.pay.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.activity.account.AccountForm;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.AppConstants;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.datamanager.model.SubmitPaymentModel;
import com.zalleza.pay.databinding.PayActivityWithdrawBinding;
import com.zalleza.pay.model.UIWithDrawModel;

/**
 * 提现: an amount of the balance, at most all of it, to the bound card, with the card's arrival
 * time and fee. While withdrawals are frozen the balance is shown as not withdrawable, and
 * withdrawing tells the reason.
 */
@Route(path = "/pay/android/withdraw")
public class WithdrawActivity extends RrhActivity {
    private PayActivityWithdrawBinding binding;
    private final UIWithDrawModel info = new UIWithDrawModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityWithdrawBinding.inflate(getLayoutInflater());
        String balance = UserSession.getInstance().getPersonModel().balanceMoney;
        // An empty session balance keeps the model's default.
        info.local_balance = TextUtils.isEmpty(balance) ? info.local_balance : balance;
        binding.setInfo(info);
        setContentView(binding.getRoot());
        setTitle("提现");
        // The hint uses the balance as of opening and is not updated later.
        binding.etActualPay.setHint("可提现余额" + info.local_balance + "元");
        binding.withdraw.setOnClickListener(v -> withdraw());
        getApiRequest().getBankCard();
    }

    private void withdraw() {
        // Checked first, so while frozen the typed amount is never read.
        if (!info.withdrawFlag) {
            showToast(info.message);
            return;
        }
        if (!AccountForm.filled(this, info.money, "请输入提现金额")) {
            return;
        }
        double money;
        try {
            money = Double.parseDouble(info.money);
        } catch (NumberFormatException e) {
            // Unreadable text counts as 0, so "abc" gets the same 请输入正确的金额 message as "0".
            money = 0;
        }
        if (money <= 0) {
            showToast("请输入正确的金额");
        } else if (money > Double.parseDouble(info.local_balance)) {
            showToast("提现金额不能大于账户余额");
        } else {
            // The typed text is sent, not the parsed number.
            getApiRequest().sendRemit(info.money);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof CardInfo) {
            CardInfo card = (CardInfo) result;
            info.local_bk_icon = card.bankIcon;
            info.local_bk_no = card.bankname + " " + card.cardStars + card.cardno;
            info.time = card.time;
            info.serviceFee = card.serviceFee;
            info.withdrawFlag = card.withdrawFlag;
            info.message = card.message;
            if (!card.withdrawFlag) {
                // While frozen, the whole balance is shown as the amount.
                info.money = info.local_balance;
                binding.frozenReason.setVisibility(View.VISIBLE);
            }
            info.notifyChange();
        } else if (result instanceof SubmitPaymentModel) {
            SubmitPaymentModel remit = (SubmitPaymentModel) result;
            showToast(remit.result);
            if (AppConstants.statusSuccess.equals(remit.status)) {
                finish();
            }
        }
    }
}

/*
 * Pre-fills the holder's name and ID number from the session person, then loads the supported
 * banks. The code button sends bindCardRequest with info, or a resend for the stored token once a
 * code was sent. The bind button saves the card with that token and the typed code. info is the
 * layout's model, so bank, card number, phone and code are read from it, and changes made here
 * appear after notifyChange. The save answer, a StepResultModel, dispatches callbackUrl if one was
 * given and closes the screen.
 */
package com.zalleza.pay.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.activity.account.AccountForm;
import com.brabevik.base.base.RouteDispathActivity;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.PersonModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.model.SupportBankModel;
import com.zalleza.datamanager.model.SupportCard;
import com.zalleza.pay.databinding.PayActivityBindCardBinding;
import com.zalleza.pay.model.AddCardModel;
import com.zalleza.pay.model.LLBindCardModel;
import com.zalleza.widget.ListDialog;
import com.zalleza.widget.items.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡: the card of the certified holder (the name is the certified one), a supported bank,
 * the card number and the bank's phone, confirmed with the SMS code the bank sends; then on to the
 * callbackUrl route, if one is given.
 */
@Route(path = "/pay/bankcard")
public class BindCardActivity extends CodeActivity implements View.OnClickListener {
    private PayActivityBindCardBinding binding;
    private final AddCardModel info = new AddCardModel();
    /**
     * Empty until getSupportBankList answers; pickBank asks again instead of opening an empty
     * dialog.
     */
    private List<SupportCard> banks = new ArrayList<>();
    /** The binding request the SMS code was sent for. */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityBindCardBinding.inflate(getLayoutInflater());
        PersonModel person = UserSession.getInstance().getPersonModel();
        info.name = person.realName;
        info.idcard_no = person.idcardNum;
        binding.setInfo(info);
        setContentView(binding.getRoot());
        setTitle("绑定银行卡");
        binding.tvBank.setOnClickListener(this);
        binding.btGetsmsOne.setOnClickListener(this);
        binding.bindcard.setOnClickListener(this);
        // Loaded at the start so the first tap on the bank row normally finds the list ready.
        getApiRequest().getSupportBankList();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvBank) {
            pickBank();
        } else if (v == binding.btGetsmsOne && filledIn()) {
            if (info.needresend) {
                getApiRequest().bindCardResend(token);
            } else {
                getApiRequest().bindCardRequest(info);
            }
        } else if (v == binding.bindcard && filledIn() && AccountForm.filled(this, info.code, "请输入验证码")
                && AccountForm.filled(this, token, "请先获取验证码")) {
            // The checks run left to right and stop at the first that fails, so each tap shows at
            // most one prompt.
            getApiRequest().saveBankCard(token, info.code);
        }
    }

    private boolean filledIn() {
        return AccountForm.filled(this, info.bankName, "请选择开户银行")
                && AccountForm.filled(this, info.card_no, "请输入银行卡号")
                && AccountForm.phone(this, info.phone);
    }

    private void pickBank() {
        if (banks.isEmpty()) {
            getApiRequest().getSupportBankList();
            return;
        }
        List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
        for (int i = 0; i < banks.size(); i++) {
            items.add(new ListWheelAdapter.WheelItem(i, banks.get(i).bankName));
        }
        ListDialog dialog = new ListDialog();
        // Opens on the first bank. Each item's id is its index, so position maps straight back
        // into banks.
        dialog.setData(items, 0);
        dialog.setOnItemSelectListener(position -> {
            SupportCard bank = banks.get(position);
            info.bankName = bank.bankName;
            info.bankCode = bank.bankCode;
            info.timeString = bank.time;
            // another bank is another request
            info.needresend = false;
            info.notifyChange();
        });
        dialog.show(getSupportFragmentManager(), "bank");
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof SupportBankModel) {
            // Replaces the list, so the next tap on the bank row opens the dialog.
            banks = ((SupportBankModel) result).result;
        } else if (result instanceof LLBindCardModel) {
            token = ((LLBindCardModel) result).token;
            // The next code tap resends for this token instead of starting a new binding, until
            // another bank is picked.
            info.needresend = true;
            codeSent(binding.btGetsmsOne, info.phone);
        } else if (result instanceof StepResultModel) {
            showToast(((StepResultModel) result).result);
            String callbackUrl = getIntent().getStringExtra("callbackUrl");
            if (!TextUtils.isEmpty(callbackUrl)) {
                // Example: BankCardActivity passes "/pay/android/bankcard", so binding from there
                // returns to the card list.
                RouteDispathActivity.dispatch(this, callbackUrl);
            }
            finish();
        }
    }
}

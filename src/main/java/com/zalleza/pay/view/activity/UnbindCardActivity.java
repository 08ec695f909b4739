/*
 * Started through newIntent, which copies the card's id and phone into extras; the phone fills the
 * model. Both buttons first check the phone. The send button requests a code for that phone, and
 * the unbind button sends the card id, the phone and the typed code. The send answer, recognised
 * by its tag, starts the countdown. The unbind answer toasts, sets RESULT_OK and closes, which
 * makes BankCardActivity reload the card.
 */
package com.zalleza.pay.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.renrenhua.activity.account.AccountForm;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.pay.databinding.PayActivityUnbindCardBinding;
import com.zalleza.pay.model.UnbindCardModel;

/**
 * 解绑银行卡: the card's phone gets an SMS code, which unbinds the card; the caller hears RESULT_OK.
 */
public class UnbindCardActivity extends CodeActivity implements View.OnClickListener {
    private PayActivityUnbindCardBinding binding;
    private final UnbindCardModel info = new UnbindCardModel();

    public static Intent newIntent(Context context, CardInfo card) {
        // The id is read back with getIntExtra.
        return new Intent(context, UnbindCardActivity.class).putExtra("cardId", card.id).putExtra("phone", card.phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityUnbindCardBinding.inflate(getLayoutInflater());
        info.phone = getIntent().getStringExtra("phone");
        binding.setInfo(info);
        setContentView(binding.getRoot());
        setTitle("解绑银行卡");
        binding.btGetsmsOne.setOnClickListener(this);
        binding.unbindcard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!AccountForm.phone(this, info.phone)) {
            return;
        }
        if (v == binding.btGetsmsOne) {
            getApiRequest().sendUnbind(info.phone);
        } else if (AccountForm.filled(this, info.code, "请输入验证码")) {
            // 0 is used when the cardId extra is absent.
            getApiRequest().unbindBankCard(getIntent().getIntExtra("cardId", 0), info.phone, info.code);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if ("sendUnbind".equals(tag)) {
            codeSent(binding.btGetsmsOne, info.phone);
        } else if (result instanceof StepResultModel) {
            showToast(((StepResultModel) result).result);
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Loads the card on open and again after a successful unbind. Each CardInfo decides which of the
 * two view stubs is shown and whether the add button appears. Tapping a bound card asks the server
 * for permission. The PermissionModel answer then either opens UnbindCardActivity for the stored
 * card or toasts the refusal message.
 */
package com.zalleza.pay.view.activity;

import android.content.Intent;
import android.databinding.ViewStubProxy;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.datamanager.model.PermissionModel;
import com.zalleza.pay.databinding.PayActivityBankCardMainBinding;

/**
 * 我的银行卡: the card in use, or none with the button to add one. Tapping the card unbinds it, when
 * the server allows changing the card now.
 */
@Route(path = "/pay/android/bankcard")
public class BankCardActivity extends RrhActivity {
    /**
     * Request code for the unbind screen, so onActivityResult reloads only after that screen
     * returns RESULT_OK.
     */
    private static final int UNBIND = 1;
    private PayActivityBankCardMainBinding binding;
    /**
     * The last card received. The unbind intent reads its id and phone, so a permission answer is
     * only usable after a CardInfo has arrived.
     */
    private CardInfo card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityBankCardMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("我的银行卡");
        binding.addcard.setOnClickListener(v -> {
            // This screen's own route is the callbackUrl, so the bind screen opens the card list
            // again when binding succeeds.
            ARouter.getInstance().build("/pay/bankcard").withString("callbackUrl", "/pay/android/bankcard").navigation(this);
            // Closed now, since the bind screen reopens this route afterwards.
            finish();
        });
        getApiRequest().getBankCard();
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof CardInfo) {
            card = (CardInfo) result;
            // An empty card number means no card is bound.
            boolean bound = !TextUtils.isEmpty(card.cardno);
            show(binding.bankCardListVs, bound);
            show(binding.bankCardEmptyVs, !bound);
            binding.addcard.setVisibility(bound ? View.GONE : View.VISIBLE);
            binding.setInfo(card);
            if (bound) {
                // Set only when bound; show() has just inflated the list stub, so its root exists.
                binding.bankCardListVs.getRoot().setOnClickListener(v -> getApiRequest().allowChangeCard());
            }
        } else if (result instanceof PermissionModel) {
            PermissionModel permission = (PermissionModel) result;
            if (permission.allow) {
                startActivityForResult(UnbindCardActivity.newIntent(this, card), UNBIND);
            } else {
                showToast(permission.msg);
            }
        }
    }

    private static void show(ViewStubProxy stub, boolean shown) {
        // A stub that is never shown is never inflated. Example: a bound first answer inflates
        // only the list stub; after an unbind the list root is set GONE and the empty stub is
        // inflated.
        if (shown && !stub.isInflated()) {
            stub.getViewStub().inflate();
        } else if (stub.isInflated()) {
            stub.getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UNBIND && resultCode == RESULT_OK) {
            getApiRequest().getBankCard();
        }
    }
}

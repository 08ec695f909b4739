/*
 * Shows the coin count passed in by the caller, and withdraws all coins in one request. The
 * withdraw button is disabled while a request runs. A reply, an error code or an error message all
 * enable it again. Success also zeroes the local count and posts an event for user info to be
 * reloaded. The log arrives as a HuabiLogModel and is shown in a dialog.
 */
package com.android.renrenhua.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;
import com.android.renrenhua.databinding.DialogGoldWithdrawLogBinding;
import com.brabevik.base.adapter.SimpleAdapter;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.event.RefreshUserInfoEvent;
import com.zalleza.datamanager.model.HuabiLogModel;
import com.zalleza.datamanager.model.StepResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的花币: the user's coins, their log, and turning them into balance.
 */
public class MyGoldCoinActivity extends RrhActivity implements View.OnClickListener {
    private static final String EXTRA_COINS = "coins";
    private int coins;
    private TextView coinCount;

    public static Intent newIntent(Context context, int coins) {
        return new Intent(context, MyGoldCoinActivity.class).putExtra(EXTRA_COINS, coins);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_coin);
        setTitle("我的花币");
        // A missing extra reads as 0, which makes every withdraw click show the "nothing to
        // withdraw" toast.
        coins = getIntent().getIntExtra(EXTRA_COINS, 0);
        coinCount = (TextView) findViewById(R.id.coin_count);
        coinCount.setText(String.valueOf(coins));
        findViewById(R.id.coin_withdraw).setOnClickListener(this);
        findViewById(R.id.coin_log).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so any click that is not the log is the withdraw
        // button.
        if (v.getId() == R.id.coin_log) {
            getApiRequest().requestHuabiLog();
        } else if (coins <= 0) {
            showToast("暂无可提现的花币");
        } else {
            // Disabled before the request so a second tap cannot send a second withdrawal.
            v.setEnabled(false);
            // Always asks for the whole balance the screen holds.
            getApiRequest().withdrawHuabi(coins);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof HuabiLogModel) {
            showLog((HuabiLogModel) result);
        } else if (result instanceof StepResultModel) {
            // The count is zeroed locally, not refetched, because the whole balance was withdrawn.
            coins = 0;
            coinCount.setText("0");
            findViewById(R.id.coin_withdraw).setEnabled(true);
            showToast(((StepResultModel) result).result);
            // Other screens showing the user's info can reload it on this event.
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        }
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        // Error replies go through here or through showErrorMessage. Both enable the button again,
        // or it would stay dead after a failure.
        findViewById(R.id.coin_withdraw).setEnabled(true);
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        findViewById(R.id.coin_withdraw).setEnabled(true);
    }

    /** The log in a dialog, newest first as the server sends it; an empty log shows its picture. */
    private void showLog(HuabiLogModel log) {
        // Each call builds a fresh dialog, so tapping the log twice opens two.
        DialogGoldWithdrawLogBinding binding = DialogGoldWithdrawLogBinding.inflate(getLayoutInflater());
        binding.logRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.logRecycler.setAdapter(new SimpleAdapter<>(log.result, R.layout.adapter_gold_withdraw_log, BR.huabiLog));
        binding.logRecycler.setEmptyView(binding.emptyText);
        new AlertDialog.Builder(this).setTitle("花币明细").setView(binding.getRoot()).show();
    }
}

package com.android.renrenhua.activity.account;

import android.content.Context;
import android.content.Intent;

import com.brabevik.base.base.RrhActivity;

public class MyGoldCoinActivity extends RrhActivity {

    public static Intent newIntent(Context context, int coins) {
        return new Intent(context, MyGoldCoinActivity.class).putExtra("coins", coins);
    }
}

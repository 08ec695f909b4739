package com.android.renrenhua.activity.account;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.base.RrhActivity;

@Route(path = "/app/login")
public class LoginActivity extends RrhActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}

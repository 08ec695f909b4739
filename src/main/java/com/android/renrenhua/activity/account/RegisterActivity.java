package com.android.renrenhua.activity.account;

import android.content.Context;
import android.content.Intent;

import com.brabevik.base.base.RrhActivity;

public class RegisterActivity extends RrhActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }
}

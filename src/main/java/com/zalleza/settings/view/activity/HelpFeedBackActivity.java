package com.zalleza.settings.view.activity;

import android.content.Context;
import android.content.Intent;

import com.brabevik.base.base.RrhActivity;

public class HelpFeedBackActivity extends RrhActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpFeedBackActivity.class);
    }
}

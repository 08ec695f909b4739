package com.zalleza.settings.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.brabevik.base.base.RrhActivity;

public class SettingActivity extends RrhActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}

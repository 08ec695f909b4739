package com.brabevik.base.activity;

import android.app.Activity;

import com.brabevik.umeng.Analytics;

import java.util.HashMap;

/**
 * What every screen does when it is created: its page is recorded.
 */
class ActivityHooks {

    static void onCreate(Activity activity) {
        HashMap<String, String> page = new HashMap<>();
        page.put("page", activity.getClass().getSimpleName());
        Analytics.onEvent(activity, "page_open", page);
    }
}

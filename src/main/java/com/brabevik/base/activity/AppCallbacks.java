/*
 * Application-wide hooks that BaseActivity calls: it registers each activity in onCreate,
 * unregisters it in onDestroy and reads the interceptors in onResume.
 */
package com.brabevik.base.activity;

import android.app.Activity;

import com.brabevik.base.plugins.permission.InterceptorChain;

public interface AppCallbacks {

    InterceptorChain getInterceptors();

    Activity getTaskTopActivity();

    void removeTaskTop();

    void initPushTags();
    void registerActivity(Activity activity);
    void unregisterActivity(Activity activity);
}

/*
 * Checks one permission on the host's Activity and asks for it under a fixed request code if it is
 * missing. It then passes control on in the same call.
 */
package com.brabevik.base.plugins.permission.interceptor;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.brabevik.base.plugins.permission.PermissionManager;
import com.brabevik.base.plugins.permission.annotion.Interceptor;
import com.brabevik.base.plugins.permission.annotion.Invocation;

/**
 * Asks for a permission the screen lacks, then lets the screen go on.
 */
abstract class PermissionInterceptor implements Interceptor {
    private final String permission;
    private final int requestCode;

    PermissionInterceptor(String permission, int requestCode) {
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void intercept(Invocation invocation) {
        Activity activity = invocation.getView().getActivity();
        if (!PermissionManager.hasPermission(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        // Runs whether or not a request went out, so the next interceptor does not wait for the
        // user's answer.
        invocation.invoke();
    }
}

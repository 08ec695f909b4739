/*
 * Gives an interceptor the Activity to act on and a way to dismiss the screen.
 */
package com.brabevik.base.plugins.permission;

import android.app.Activity;

/**
 * A screen the interceptors run on.
 */
public interface PermissionHost {

    Activity getActivity();

    void dismiss();
}

/*
 * Requests external storage write access under the fixed request code 90 when a screen lacks it.
 */
package com.brabevik.base.plugins.permission.interceptor;

import android.Manifest;

public class StorageInterceptor extends PermissionInterceptor {

    public StorageInterceptor() {
        super(Manifest.permission.WRITE_EXTERNAL_STORAGE, 90);
    }
}

/*
 * Requests fine location under the fixed request code 91 when a screen lacks it.
 */
package com.brabevik.base.plugins.permission.interceptor;

import android.Manifest;

public class LocationInterceptor extends PermissionInterceptor {

    public LocationInterceptor() {
        super(Manifest.permission.ACCESS_FINE_LOCATION, 91);
    }
}

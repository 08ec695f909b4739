/*
 * Reads the FLAG_DEBUGGABLE bit from the app's ApplicationInfo to tell whether the installed build
 * is debuggable.
 */
package com.zalleza.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class LogUtils {

    /** Whether the app was built debuggable. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

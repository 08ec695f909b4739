/*
 * Makes the activity translucent before a slide-out on API 30 and up; below that it does nothing.
 */
package com.brabevik.base.plugins.swipeback;

import android.app.Activity;
import android.os.Build;

public class SwipeBackUtils {

    /** Lets the screen below show through while this one slides away. */
    public static void prepareScrollToFinish(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}

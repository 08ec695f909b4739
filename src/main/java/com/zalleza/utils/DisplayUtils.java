/*
 * Converts between px, dp and sp and reads the screen size. Every method reads the system display
 * metrics from Resources.getSystem(), so none needs a Context and calls can come in any order.
 */
package com.zalleza.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 *<pre>
 *     desc   : 关于屏幕的相关工具类
 *</pre>
 */
public class DisplayUtils {
    /**
     * 获取屏幕高度(px)
     *
     * @return screen height
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     *
     * @return screen width
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     *
     * @param dpValue dp value
     * @return px value
     */
    public static int dpToPx(float dpValue) {
        // The cast truncates instead of rounding: 1.5dp at density 3.0 gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * px转dp
     *
     * @param pxValue px value
     * @return dp value
     */
    public static int pxToDp(float pxValue) {
        // Divides and truncates: 10px at density 3.0 gives 3.33 and returns 3, so a px→dp→px round
        // trip can lose pixels.
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * px转sp
     *
     * @param pxValue px value
     * @return sp value
     */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font scale, so this differs from pxToDp when the font
        // size is not the default.
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * sp转px
     *
     * @param spValue sp value
     * @return px value
     */
    public static int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }
}

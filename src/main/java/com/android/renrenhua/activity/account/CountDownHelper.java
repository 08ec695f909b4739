/*
 * Stores and reads per-screen countdown state (click timestamp, countdown length and a mobile
 * number) in the shared key/value storage, under keys built from the simple name of the class
 * passed in. saveTimes writes a click time and a countdown length, and getRemainingCountDown later
 * reads both back to work out how much of that countdown is left. Every read falls back to 0 or ""
 * when the value is missing or the storage throws.
 */
package com.android.renrenhua.activity.account;

import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.utils.Logger;

public class CountDownHelper {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static void saveTimes(long click, long countdown, Class thiz) {
        try {
            StorageManager.getStorage().put(thiz.getSimpleName() + "_ClickTime", click);
            StorageManager.getStorage().put(thiz.getSimpleName() + "_CountDownTime", countdown);
        } catch (Exception e) {
        }
    }

    /**
     * Storage errors here are printed. In saveTimes they are swallowed silently, so a failed save
     * later reads back as no countdown.
     */
    public static void saveMobile(String mobile, Class thiz) {
        try {
            Logger.e("devlog",">>>"+mobile);
            StorageManager.getStorage().put(thiz.getSimpleName() + "_Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMobile(Class thiz) {
        String dft = "";
        try {
            dft = StorageManager.getStorage().get(thiz.getSimpleName() + "_Mobile", String.class);
            Logger.e("devlog",">>>"+dft);
        } catch (Exception e) {
            dft = "";
        }
        return dft;
    }

    private static long getClickTime(Class thiz) {
        long dft = 0;
        try {
            // If nothing was stored, unboxing a null Long throws. The catch then leaves dft at 0,
            // which is how a missing value becomes 0.
            dft = StorageManager.getStorage().get(thiz.getSimpleName() + "_ClickTime", Long.class);
        } catch (Exception e) {
        }
        return dft;
    }

    public static long getCountDownTime(Class thiz) {
        long dft = 0;
        try {
            dft = StorageManager.getStorage().get(thiz.getSimpleName() + "_CountDownTime", Long.class);
        } catch (Exception e) {
        }
        return dft;
    }

    public static long getRemainingCountDown(Class thiz) {
        // This is the elapsed time since the saved click, in milliseconds. For example, with a
        // 60000 ms countdown saved 20000 ms ago, the method returns 60000 - 20000 = 40000. Once
        // 60000 ms or more have passed, it returns 0, never a negative value.
        long clickTime = currentTime() - getClickTime(thiz);
        long backCountDownTime = getCountDownTime(thiz);
        Logger.e("devlog", "click=" + clickTime + " backCountDownTime=" + backCountDownTime);
        if (backCountDownTime > clickTime) return backCountDownTime - clickTime;
        return 0;
    }
}

/*
 * Two-decimal money text, yyyy-MM-dd HH:mm timestamps in the device's time zone, and masked mobile
 * numbers, each built fresh per call.
 */
package com.zalleza.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoneyUtils {

    public static String formatMoney(double money) {
        return new DecimalFormat("0.00").format(money);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** A mobile number with its middle four digits hidden, e.g. 138****5678. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7, so longer text keeps its
        // whole tail; null or fewer than 11 characters comes back unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}

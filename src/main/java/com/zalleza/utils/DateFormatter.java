/*
 * Turns millisecond timestamps into yyyy-MM-dd text in the device's time zone, with a new
 * SimpleDateFormat per call.
 */
package com.zalleza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A server time in milliseconds as a day, e.g. 2018-05-01.
 */
public class DateFormatter {

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The milliseconds given as text. */
    public static String format(String millis) {
        // Trimmed first, so padded text parses; text that is not a whole number throws
        // NumberFormatException.
        return format(Long.parseLong(millis.trim()));
    }
}

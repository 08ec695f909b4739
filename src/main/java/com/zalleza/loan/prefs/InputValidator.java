/*
 * Static checks with no state. A name should pass both the character pattern and the length rule.
 * isValidIdNumber returns false at the first failed test: shape, then birth date, then check
 * character.
 */
package com.zalleza.loan.prefs;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

/**
 * Checks of the real name and the ID number the user types: a Chinese name, and an 18-character
 * resident ID number (GB 11643) with its check character.
 */
public class InputValidator {
    /** Chinese characters, with single middle dots between the parts of a minority name. */
    private static final Pattern CHINESE_NAME = Pattern.compile("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    /**
     * Seventeen digits, then a digit or an uppercase X; a lowercase x fails.
     */
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dX]");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    public static boolean isNameValid(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }

    /** A name on an ID card has 2 to 15 characters. */
    public static boolean isNameAllowed(String name) {
        return name != null && name.length() >= 2 && name.length() <= 15;
    }

    /** 17 digits (region, birth date, order) and the check character of ISO 7064 MOD 11-2. */
    public static boolean isValidIdNumber(String number) {
        if (number == null || !ID_NUMBER.matcher(number).matches() || number.charAt(0) == '0') {
            return false;
        }
        // The shape check above guarantees these substrings hold only digits, so parseInt can't
        // throw here.
        int year = Integer.parseInt(number.substring(6, 10));
        int month = Integer.parseInt(number.substring(10, 12));
        int day = Integer.parseInt(number.substring(12, 14));
        Calendar birth = new GregorianCalendar();
        birth.setLenient(false);
        birth.clear();
        try {
            birth.set(year, month - 1, day);
            // A calendar that isn't lenient throws when the fields are computed, not in set. That
            // happens here for a date that doesn't exist, such as month 13 or 30 February.
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Birth dates before 1900 or after the current moment are rejected.
        if (year < 1900 || birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is weighted and the sum is taken mod 11 to index
        // CHECK_CHARS. For example, a sum of 189 gives 189 % 11 = 2, so the last character must be
        // X.
        return number.charAt(17) == CHECK_CHARS.charAt(sum % 11);
    }
}

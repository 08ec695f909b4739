/*
 * Two input checks: a whole-string regular expression for addresses and a scan that refuses any
 * UTF-16 surrogate; both treat null as invalid.
 */
package com.zalleza.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types into the forms.
 */
public class ValidateUtils {
    /** Chinese characters, letters, digits and the signs a street address uses. */
    private static final Pattern ADDRESS = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9#\\-()（）、，,.·\\s]+");

    public static boolean isValidAddress(String address) {
        // matches() needs the whole text to fit and the + refuses an empty string; e.g. "Room 3"
        // passes, "Room 3@" fails on the @.
        return address != null && ADDRESS.matcher(address).matches();
    }

    /** Text without emoji or other characters outside the basic plane. */
    public static boolean isValidInput(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Characters outside the basic plane are stored as surrogate pairs, so finding either
            // half is enough; an emoji fails, ordinary Chinese text passes.
            if (Character.isSurrogate(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

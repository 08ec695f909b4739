/*
 * Wraps Android's Base64 with NO_WRAP, so encoded text never carries line breaks.
 */
package com.zalleza.pay.pay.utils;

/**
 * Base64 text of bytes and back, on one line, for the RSA keys and signatures.
 */
public class Base64 {

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}

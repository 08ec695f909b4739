/*
 * One shared, stateless instance hashes an order's text with the key appended, returning the
 * digest as hex text.
 */
package com.zalleza.pay.pay.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs an order's text with the merchant's MD5 key.
 */
public class Md5Algorithm {
    private static final Md5Algorithm instance = new Md5Algorithm();

    public static Md5Algorithm getInstance() {
        return instance;
    }

    /** The MD5 of the text followed by "&key=" and the key, in lower-case hex. */
    public String sign(String content, String key) {
        try {
            // UTF-8 fixes the bytes for non-ASCII values. Content "a=1" with key k hashes the text
            // "a=1&key=k".
            byte[] digest = MessageDigest.getInstance("MD5").digest((content + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes each byte unsigned, so -1 prints as "ff", and %02x pads 10 to "0a";
                // the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform is required to provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}

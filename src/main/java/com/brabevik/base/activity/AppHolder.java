/*
 * A static slot for the shared AppCallbacks. It must be set before any BaseActivity is created,
 * because BaseActivity reads it without a null check.
 */
package com.brabevik.base.activity;

public class AppHolder{

    private static AppCallbacks callbacks;

    public static void setCallbacks(AppCallbacks cb) {
        callbacks = cb;
    }

    public static AppCallbacks getCallbacks() {
        return callbacks;
    }

}

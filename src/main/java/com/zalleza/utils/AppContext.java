/*
 * A static holder for a Context that other code reads; null until something assigns it.
 */
package com.zalleza.utils;

import android.content.Context;

/**
 * The application's context, set when the app starts.
 */
public class AppContext {
    public static Context context;
}

/*
 * Adds short static names over the inherited app.http.Logger levels: e goes to error, log to debug
 * and print to info.
 */
package com.zalleza.utils;

/**
 * The app's log: app.http.Logger's levels, with the short names the screens use.
 */
public class Logger extends app.http.Logger {

    public static void e(Object msg) {
        error(msg);
    }

    public static void e(String tag, Object... msg) {
        error(tag, msg);
    }

    public static void log(Object msg) {
        debug(msg);
    }

    public static void print(Object msg) {
        info(msg);
    }
}

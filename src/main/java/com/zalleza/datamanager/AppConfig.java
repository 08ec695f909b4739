/*
 * Mutable static settings that other classes read and write directly; HttpApi, for one, builds
 * every request on baseUrl.
 */
package com.zalleza.datamanager;

/**
 * The app's settings. baseUrl points the app at its server: the system property "app.baseUrl"
 * sets it, and runs and tests point it at the server replacement on this machine.
 */
public class AppConfig {
    /**
     * This is read once when the class loads, so setting the property later changes nothing unless
     * baseUrl itself is assigned.
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8090");

    /** The version of this build, compared with the server's current version. */
    public static int versionCode = 1;

    public static boolean debugMode = false;

    /** The region of the device's last known location, filled by the location service. */
    public static String province = "";
    public static String city = "";
    public static String county = "";
}

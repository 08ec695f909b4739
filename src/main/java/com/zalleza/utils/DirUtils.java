/*
 * Picks the app's external files folder, falling back to the internal one when the external call
 * returns null, and creates an images folder under it.
 */
package com.zalleza.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders for the files it writes.
 */
public class DirUtils {

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getImageDir(Context context) {
        File dir = new File(getStorageDir(context), "images");
        dir.mkdirs();
        return dir;
    }
}

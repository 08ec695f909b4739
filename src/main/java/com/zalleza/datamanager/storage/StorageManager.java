/*
 * Keeps the Context given to init and lazily creates one shared SharedPrefsStorage from it on the
 * first getStorage call. Before init, getStorage prints a stack trace and returns null. Once
 * created, the storage is cached, so later init calls do not change it.
 */
package com.zalleza.datamanager.storage;

import android.content.Context;

public final class StorageManager {
    private static Context context;
    private static Storage storage;

    public static void init(Context ctx) {
        context = ctx;
    }

    private StorageManager() {
    }

    public static Storage getStorage() {
        if (storage == null) {
            if (context == null) {
                new Exception("call StorageManager.init()  first").printStackTrace();
                return null;
            }
            storage = new SharedPrefsStorage(context);
        }
        return storage;
    }
}

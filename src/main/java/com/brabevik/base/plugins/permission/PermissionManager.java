/*
 * Pairs runtime permission requests with their answers through a static table keyed by request
 * code. register files a request under a new code. The screen feeds onRequestPermissionsResult,
 * which takes the request out and tells it whether the first permission was granted.
 */
package com.brabevik.base.plugins.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Hands each permission answer to the request that asked for it.
 */
public class PermissionManager {
    private static final SparseArray<PermissionRequest> pending = new SparseArray<>();
    /** Request codes 100 to 149, apart from those of the screens' fixed requests. */
    private static int count;

    static int register(PermissionRequest request) {
        // Codes cycle: the 1st request gets 100 and the 50th gets 149. The 51st gets 100 again and
        // replaces any request still waiting under it.
        int code = 100 + count++ % 50;
        pending.put(code, request);
        return code;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        // Unknown codes are passed over. An entry is removed before its answer is given, so it is
        // answered once.
        if (request != null) {
            pending.remove(requestCode);
            request.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Builds a single-permission request for a fragment's screen through chained setters. request then
 * either reports that the permission is held, or files itself with PermissionManager and asks the
 * system. When a refusal comes back, onResult shows a toast built from the rationale and the
 * denied message.
 */
package com.brabevik.base.plugins.permission;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Asks for one permission on behalf of a page. The answer comes back through the screen's
 * onRequestPermissionsResult and PermissionManager; a refusal shows the rationale.
 */
public class PermissionRequest {
    private final Fragment fragment;
    private String permission;
    private String rationale;
    private String deniedMessage;

    private PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionRequest fromFragment(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public PermissionRequest setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionRequest setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    /** True when the permission is held already; otherwise asks for it and returns false. */
    public boolean request() {
        // The permission must be set first and the fragment attached, since both go straight into
        // the check.
        if (PermissionManager.hasPermission(fragment.getActivity(), permission)) {
            return true;
        }
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{permission},
                PermissionManager.register(this));
        // False means an answer is pending, not a refusal; the outcome shows only through
        // onResult.
        return false;
    }

    void onResult(boolean granted) {
        // A grant shows nothing. A refusal that arrives while the fragment is detached is dropped,
        // since there is no Activity for the toast.
        if (!granted && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), rationale + "，请" + deniedMessage + "该权限", Toast.LENGTH_SHORT).show();
        }
    }
}

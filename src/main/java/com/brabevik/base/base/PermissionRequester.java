/*
 * Runs Android runtime permission requests for six single permissions on behalf of a RrhActivity
 * and reports each outcome through that activity's granted, denied and never-ask-again callbacks.
 * Each request method either calls the granted callback at once, when the permission is already
 * held, or asks the system under a fixed request code. The activity's permission result then has
 * to be handed to onRequestPermissionsResult, which uses that code to pick the permission and
 * decide which callback fires. The request codes and permission arrays are the only shared state,
 * and none of it changes.
 */
package com.brabevik.base.base;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
final class PermissionRequester {

    /**
     * Each code is passed to requestPermissions and later matched in the switch of
     * onRequestPermissionsResult, so the six values have to stay distinct or a result would be
     * routed to the wrong permission's callbacks.
     */
    static final int callLogRequestCode = 0;
    static final int phoneStateRequestCode = 1;
    static final int accountsRequestCode = 2;
    static final int cameraRequestCode = 3;
    static final int locationRequestCode = 4;
    static final int storageRequestCode = 5;

    /**
     * Each array holds one permission, so verifyPermissions and
     * shouldShowRequestPermissionRationale below decide on that single permission.
     */
    private static final String[] callLogPermissions = {
            "android.permission.READ_CALL_LOG"};

    private static final String[] phoneStatePermissions = {
            "android.permission.READ_PHONE_STATE"};

    private static final String[] accountsPermissions = {
            "android.permission.GET_ACCOUNTS"};

    private static final String[] cameraPermissions = {
            "android.permission.CAMERA"};

    private static final String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION"};

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PermissionRequester() {
    }

    /**
     * If READ_CALL_LOG is already held, onCallLogGranted runs synchronously and no dialog appears;
     * otherwise the system dialog is shown and the answer comes back later under
     * callLogRequestCode.
     */
    static void requestCallLogPermission(RrhActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, callLogPermissions)) {
            target.onCallLogGranted();
        } else {
            ActivityCompat.requestPermissions(target, callLogPermissions, callLogRequestCode);
        }
    }

    /**
     * Same pattern as requestCallLogPermission, for READ_PHONE_STATE under phoneStateRequestCode.
     */
    static void requestPhoneStatePermission(RrhActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
            target.onPhoneStateGranted();
        } else {
            ActivityCompat.requestPermissions(target, phoneStatePermissions, phoneStateRequestCode);
        }
    }

    static void requestAccountsPermission(RrhActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, accountsPermissions)) {
            target.onAccountsGranted();
        } else {
            ActivityCompat.requestPermissions(target, accountsPermissions, accountsRequestCode);
        }
    }

    /**
     * Same pattern for CAMERA under cameraRequestCode; the five other request methods differ only
     * in the permission, the code and the callback.
     */
    static void requestCameraPermission(RrhActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.onCameraGranted();
        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, cameraRequestCode);
        }
    }

    static void requestLocationPermission(RrhActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.onLocationGranted();
        } else {
            ActivityCompat.requestPermissions(target, locationPermissions, locationRequestCode);
        }
    }

    static void requestStoragePermission(RrhActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.onStorageGranted();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, storageRequestCode);
        }
    }

    /**
     * Maps a request code back to its permission and calls exactly one callback on the target; the
     * outcome depends on the target SDK, the grant results and whether a rationale would still be
     * shown.
     */
    static void onRequestPermissionsResult(RrhActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case callLogRequestCode:
                // For apps targeting below API level 23 the grant results are not used; the
                // permission's current state decides, and if it is not held the call ends with the
                // denied callback.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, callLogPermissions)) {
                    target.onCallLogDenied();
                    break;
                }
                // verifyPermissions is true only when every entry is PERMISSION_GRANTED, so an
                // empty result array, as when a request is interrupted, counts as not granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCallLogGranted();
                } else {
                    // After a refusal, a false rationale check means the system will no longer ask
                    // for this permission, so the refusal is reported as never-ask-again instead
                    // of a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, callLogPermissions)) {
                        target.onCallLogNeverAskAgain();
                    } else {
                        target.onCallLogDenied();
                    }
                }
                break;
            case phoneStateRequestCode:
                // Same three-way decision as the call-log case, for READ_PHONE_STATE.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
                    target.onPhoneStateDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPhoneStateGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
                        target.onPhoneStateNeverAskAgain();
                    } else {
                        target.onPhoneStateDenied();
                    }
                }
                break;
            case accountsRequestCode:
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, accountsPermissions)) {
                    target.onAccountsDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAccountsGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, accountsPermissions)) {
                        target.onAccountsNeverAskAgain();
                    } else {
                        target.onAccountsDenied();
                    }
                }
                break;
            case cameraRequestCode:
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
                    target.onCameraDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                        target.onCameraNeverAskAgain();
                    } else {
                        target.onCameraDenied();
                    }
                }
                break;
            case locationRequestCode:
                // Same decision for ACCESS_FINE_LOCATION; a denial here is reported through
                // onLocationDenied or onLocationNeverAskAgain.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
                    target.onLocationDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                break;
            case storageRequestCode:
                // Same decision for WRITE_EXTERNAL_STORAGE.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
                    target.onStorageDenied();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStorageGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            // An unknown request code calls no callback.
            default:
                break;
        }
    }
}

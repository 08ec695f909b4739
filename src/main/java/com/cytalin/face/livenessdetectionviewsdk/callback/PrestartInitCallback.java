/*
 * Extends the prestart detection callbacks with the outcome of initialisation: success, or the
 * exception that caused the failure.
 */
package com.cytalin.face.livenessdetectionviewsdk.callback;

import com.cytalin.face.livenessdetectorsdk.prestart.PrestartDetectionCallback;

/**
 * Adds the initialisation outcome to the prestart detector callbacks.
 */
public interface PrestartInitCallback extends PrestartDetectionCallback {

    public void onInitializeSuccess();

    public void onInitializeFail(Throwable exception);
}

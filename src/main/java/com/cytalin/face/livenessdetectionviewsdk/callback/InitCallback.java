/*
 * Callback contract that adds notice of background initialization success or failure to the
 * liveness and prestart detection events.
 */
package com.cytalin.face.livenessdetectionviewsdk.callback;

import com.cytalin.face.livenessdetectorsdk.liveness.LivenessDetectionCallback;
import com.cytalin.face.livenessdetectorsdk.prestart.PrestartDetectionCallback;

public interface  InitCallback extends LivenessDetectionCallback, PrestartDetectionCallback {


    public void onInitializeSuccess();


    public void onInitializeFail(Throwable exception);

}

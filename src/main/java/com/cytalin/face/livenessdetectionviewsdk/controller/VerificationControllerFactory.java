/*
 * Picks and builds a verification controller for the requested mode, either with a prestart stage
 * before liveness detection or without one.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import android.app.Activity;
import android.os.Handler;

import com.cytalin.face.livenessdetectionviewsdk.callback.InitCallback;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionParameter;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectorConfig;
import com.cytalin.libcommon.utility.LogUtil;

public class VerificationControllerFactory {

    public enum ControllerType { WITH_PRESTART, WITHOUT_PRESTART }


    /**
     * Both branches pass the same arguments, and the chosen controller starts initializing in its
     * constructor and reports through callback. A null type makes the enum switch throw
     * NullPointerException; for either enum value, controller is assigned before it is returned.
     */
    public static VerificationController createController(
            ControllerType type,
            InitCallback callback,
            DetectorConfig config,
            DetectionParameter params,
            Activity activity,
            Handler handler) {
        VerificationController controller = null;
        switch (type) {
            case WITH_PRESTART:
                LogUtil.info("Factory", "createVerificationController,WITH_PRESTART");
                controller =
                        new PrestartLivenessController(callback, config, params, activity, handler);
                break;

            case WITHOUT_PRESTART:
                LogUtil.info("Factory", "createVerificationController,WITHOUT_PRESTART");
                controller =
                        new WithoutPrestartController(callback, config, params, activity, handler);
                break;
        }
        return controller;
    }
}

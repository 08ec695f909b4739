/*
 * Runs a two-stage face check on camera preview frames: a prestart validation followed by liveness
 * detection. Both detectors are built on a background thread and receive frames according to a
 * four-value state. The controller is the camera's preview sink and the callback for both
 * detectors, and it forwards their events to one InitCallback. The owner drives the stages:
 * nextVerificationStep moves from idle to prestart, enterLivenessDetection moves to liveness only
 * after onPrestartSuccess has set prestartPassed, and a further nextVerificationStep marks the
 * flow finished. The region of interest from setRoi is pushed to the active detector before each
 * processed frame.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.face.livenessdetectionviewsdk.callback.InitCallback;
import com.cytalin.face.livenessdetectorsdk.liveness.LivenessDetectionCallback;
import com.cytalin.face.livenessdetectorsdk.liveness.LivenessDetector;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionParameter;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionResult;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.liveness.model.FrameSizeInfo;
import com.cytalin.face.livenessdetectorsdk.liveness.model.SharedState;
import com.cytalin.face.livenessdetectorsdk.prestart.PrestartDetectionCallback;
import com.cytalin.face.livenessdetectorsdk.prestart.PrestartValidator;
import com.cytalin.face.livenessdetectorsdk.prestart.model.PrestartState;
import com.cytalin.libcommon.utility.LogUtil;

import java.util.ArrayList;

import junit.framework.Assert;

public class PrestartLivenessController
        implements CameraManager.CameraPreviewDataCallback, VerificationController, LivenessDetectionCallback, PrestartDetectionCallback {

    private static final String TAG = PrestartLivenessController.class.getSimpleName();


    /**
     * Used to read the display rotation and passed to both detectors at init; cleared by uninit.
     */
    private Activity activity;

    private Handler handler;


    /**
     * Receives the forwarded detector events and the initialize notification; set to null by
     * uninit.
     */
    private InitCallback callback;
    /**
     * Released and set to null when the prestart stage ends, while the liveness detector lives
     * until uninit.
     */
    private PrestartValidator prestartDetector;
    private LivenessDetector livenessDetector;

    /**
     * Region of interest, -1 in all four fields until setRoi is called; these values go to the
     * detector unchanged on every processed frame.
     */
    private float roiLeft = -1.0f;
    private float roiTop = -1.0f;
    private float roiRight = -1.0f;
    private float roiBottom = -1.0f;


    /**
     * Returns immediately. The worker thread creates and initializes the prestart validator first,
     * then the liveness detector, and posts either the success or the failure notification to the
     * handler. The prestart validator gets its own DetectionParameter with mode 4 and a limit of
     * Integer.MAX_VALUE, while the liveness detector uses the caller's params.
     */
    public PrestartLivenessController(
            final InitCallback callback,
            final DetectorConfig config,
            final DetectionParameter params,
            final Activity activity,
            final Handler handler) {

        // A null callback, activity or handler throws junit's AssertionFailedError at once; config
        // and params are not checked here.
        Assert.assertNotNull(callback);

        Assert.assertNotNull(activity);

        Assert.assertNotNull(handler);

        this.activity = activity;
        this.handler = handler;
        this.callback = callback;

        Thread mInitThread =
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    prestartDetector = new PrestartValidator();
                                    DetectionParameter prestartParams = new DetectionParameter();
                                    prestartParams.setMode(4);
                                    prestartParams.limit = Integer.MAX_VALUE;

                                    prestartDetector.init(PrestartLivenessController.this.activity, PrestartLivenessController.this.handler, PrestartLivenessController.this, config, prestartParams);

                                    // Created only after the prestart validator has initialized,
                                    // so a prestart init failure leaves livenessDetector null and
                                    // reports the failure.
                                    livenessDetector = new LivenessDetector();

                                    livenessDetector.init(PrestartLivenessController.this.activity, PrestartLivenessController.this.handler, PrestartLivenessController.this, config, params);

                                    state = STATE_IDLE;
                                } catch (final Exception e) {
                                    LogUtil.error(TAG, "无法初始化LivenessDetector...", e);

                                    // The failure is delivered on the handler thread; an exception
                                    // from the app's onInitializeFail is logged, not rethrown.
                                    PrestartLivenessController.this.handler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        PrestartLivenessController.this.callback.onInitializeFail(e);
                                                    } catch (Exception e) {
                                                        LogUtil.error(
                                                                TAG,
                                                                "onInitializeFail函数出错，请检查您的事件处理代码",
                                                                e);
                                                    }
                                                }
                                            });
                                    // Skips the success post below.
                                    return;
                                }

                                PrestartLivenessController.this.handler.post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    PrestartLivenessController.this.callback.onInitializeSuccess();
                                                } catch (Exception e) {
                                                    LogUtil.error(
                                                            TAG,
                                                            "onInitializeSucc函数出错，请检查您的事件处理代码",
                                                            e);
                                                }
                                            }
                                        });
                            }
                        });
        mInitThread.setName("InitControllerThread");
        mInitThread.start();
    }


    /**
     * Injects two ready detectors; no thread starts and no initialize notification is sent.
     */
    public PrestartLivenessController(InitCallback callback,
                                      PrestartValidator prestartDetector,
                                      LivenessDetector livenessDetector,
                                      Activity activity,
                                      Handler handler) {

        Assert.assertNotNull(callback);
        Assert.assertNotNull(prestartDetector);
        Assert.assertNotNull(livenessDetector);
        Assert.assertNotNull(activity);
        Assert.assertNotNull(handler);

        this.callback = callback;
        this.prestartDetector = prestartDetector;
        this.livenessDetector = livenessDetector;
        this.activity = activity;
        this.handler = handler;
    }


    /**
     * Stages run in the order idle, prestart, liveness, finished, and no path moves backwards.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_PRESTART = 1;

    public static final int STATE_LIVENESS = 2;

    public static final int STATE_FINISHED = 3;
    private int state = STATE_IDLE;


    @Override
    public int getCurrentStep() {
        return state;
    }


    /**
     * Each call moves one stage forward; in finished it does nothing. Leaving prestart releases
     * the prestart validator, and because the state changes first, frames stop reaching that
     * validator even if its uninit throws.
     */
    @Override
    public void nextVerificationStep() {
        switch (state) {
            case STATE_IDLE:
                state = STATE_PRESTART;
                break;

            case STATE_PRESTART:

                state = STATE_LIVENESS;
                try {
                    prestartDetector.uninit();
                    prestartDetector = null;
                } catch (Exception e) {
                    LogUtil.error(TAG, "无法销毁预检测对象...", e);
                }
                break;

            case STATE_LIVENESS:
                state = STATE_FINISHED;
                break;
            default:

                // no-op
        }
    }

    /**
     * Set by onPrestartSuccess and never cleared, so it gates enterLivenessDetection for the whole
     * life of the controller.
     */
    private boolean prestartPassed = false;


    /**
     * A call while idle, in liveness or finished, or before the prestart succeeded does nothing,
     * so this method cannot skip the prestart stage.
     */
    @Override
    public void enterLivenessDetection() {
        // only moves on once the prestart check has reported success
        if (state == STATE_PRESTART && prestartPassed) {
            nextVerificationStep();
        }
    }


    /**
     * Releases both detectors and drops every reference; the controller cannot be used afterwards.
     */
    @Override
    public void uninit() {
        try {

            destroyDetectors();
            livenessDetector = null;
            prestartDetector = null;
            activity = null;
            handler = null;
            callback = null;
        } catch (Exception e) {
            LogUtil.error(TAG, "无法销毁VerificationManager...", e);
        }
    }


    /**
     * Each detector is released in its own try, so a failure in the first does not stop the
     * second, and both fields end up null either way.
     */
    private void destroyDetectors() {
        try {
            if (prestartDetector != null) prestartDetector.uninit();
        } catch (Exception e) {

            LogUtil.error(TAG, "无法销毁预检测对象...", e);
        }
        try {
            if (livenessDetector != null) livenessDetector.uninit();
        } catch (Exception e) {
            LogUtil.error(TAG, "无法销毁活体检测对象...", e);
        }
        prestartDetector = null;
        livenessDetector = null;
    }

    /**
     * Computed on the first frame that finds SharedState.current set and then cached; -1 means not
     * yet computed.
     */
    private int cameraRotation = -1;


    /**
     * Counts every frame that passes the SharedState check, including dropped and unprocessed
     * frames.
     */
    private int frameCount = 0;


    @Override
    public void onPreviewFrame(byte[] data, CameraManager.CameraProxy camera, int format) {
        // Frames that arrive before a shared state exists are ignored completely and do not count
        // toward the ten-frame warm-up.
        if (SharedState.current == null) return;

        if (cameraRotation == -1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            int i = 0;
            // Stops at the first front camera; if there is none, info keeps the last camera's
            // data.
            for (; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) break;
            }

            int rotation = 0;
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    rotation = 90;
                    break;
                case Surface.ROTATION_180:
                    rotation = 180;
                    break;
                case Surface.ROTATION_270:
                    rotation = 270;
                    break;
            }


            // A front or sole camera uses the mirrored formula: orientation 270 with the display
            // at 0 gives 90. A back camera uses (orientation - rotation + 360) % 360, so
            // orientation 90 with the display at 270 gives (90 - 270 + 360) % 360 = 180.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || numberOfCameras == 1) {
                cameraRotation = (360 - (rotation + info.orientation) % 360) % 360;
            } else {
                cameraRotation = (info.orientation - rotation + 360) % 360;
            }
            // A failure while publishing the rotation is swallowed, and the computed value stays
            // cached, so this block does not run again.
            try {
                if (SharedState.current != null) SharedState.current.setRotation(cameraRotation);
            } catch (Exception e) {
            }
            LogUtil.debug(TAG, "Camera Rotation: " + cameraRotation + " & info.facing: " + info.facing);
        }

        ++frameCount;
        // The first nine counted frames are dropped, and detection starts at the tenth.
        if (frameCount < 10) {
            LogUtil.debug(TAG, "onPreviewFrame, drop frame id: " + frameCount);
            return;
        }

        LogUtil.debug(TAG, "[BEGIN] onPreviewFrame, frame id: " + frameCount);

        Camera.Size size = camera.getParameters().getPreviewSize();

        boolean isProcessSucc = false;

        // Only the prestart and liveness stages run detection; frames in idle or finished are
        // counted and logged only. An exception from either detector is caught and logged for that
        // frame alone.
        switch (state) {
            case STATE_PRESTART:

                try {

                    LogUtil.debug(TAG, "mPrestartValidator.doDetection...");
                    // The ROI is set again before each frame, so a setRoi call takes effect on the
                    // next processed frame.
                    prestartDetector.setRoi(roiLeft, roiTop, roiRight, roiBottom);
                    isProcessSucc = prestartDetector.doDetection(data, size.width, size.height);
                } catch (Exception e) {

                    LogUtil.error(TAG, "[预检模块] 无法处理当前帧...", e);
                }

                break;

            case STATE_LIVENESS:

                try {
                    LogUtil.debug(TAG, "mLivenessDetector.doDetection...");
                    livenessDetector.setRoi(roiLeft, roiTop, roiRight, roiBottom);
                    isProcessSucc = livenessDetector.doDetection(data, size.width, size.height);
                } catch (Exception e) {
                    LogUtil.error(TAG, "[活体检测] 无法处理当前帧...", e);
                }
                break;
        }

        LogUtil.debug(TAG, "[END] onPreviewFrame, 当前帧处理是否处理成功: " + isProcessSucc);
    }


    /**
     * Only stores the four values and always returns true; it checks neither range nor order.
     */
    @Override
    public boolean setRoi(float left, float top, float right, float bottom) {
        roiLeft = left;
        roiTop = top;
        roiRight = right;
        roiBottom = bottom;
        return true;
    }


    @Override
    public void onPrestartFrameDetected(final PrestartState actionType, int motionIndex, final FrameSizeInfo frameSizeInfo, ArrayList<Integer> list) {
        this.callback.onPrestartFrameDetected(actionType, motionIndex, frameSizeInfo, list);
    }

    /**
     * Records the pass and forwards the result but leaves the state at prestart, so frames keep
     * going to the prestart validator until the owner calls enterLivenessDetection.
     */
    @Override
    public void onPrestartSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo) {
        LogUtil.debug(TAG, "[BEGIN] onPrestartSuccess");
        prestartPassed = true;

        this.callback.onPrestartSuccess(result, frameSizeInfo);

        LogUtil.debug(TAG, "[END] onPrestartSuccess");
    }

    /**
     * Prestart failures are only logged and not forwarded to the callback; the state stays at
     * prestart, so validation continues on later frames.
     */
    @Override
    public void onPrestartFail(int errorType) {
        LogUtil.debug(TAG, "[BEGIN] onPrestartFail");
        LogUtil.debug(TAG, "[END] onPrestartFail");
    }

    /**
     * Liveness success and failure are forwarded without a state change; moving to finished is
     * left to nextVerificationStep.
     */
    @Override
    public void onLivenessSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo) {
        this.callback.onLivenessSuccess(result, frameSizeInfo);
    }


    @Override
    public void onLivenessFail(int errorType, DetectionResult result) {
        callback.onLivenessFail(errorType, result);
    }

    /**
     * Per-frame and action-change events from the liveness detector are passed through with their
     * arguments unchanged.
     */
    @Override
    public void onFrameDetected(int scale, int point, int reserved4, int reserved3, FrameSizeInfo frameSizeInfo) {
        this.callback.onFrameDetected(scale, point, reserved4, reserved3, frameSizeInfo);
    }

    @Override
    public void onActionChanged(int actionType, int motionIndex, int reserved2, int reserved1, FrameSizeInfo frameSizeInfo, ArrayList<Integer> imageInfo) {
        this.callback.onActionChanged(actionType, motionIndex, reserved2, reserved1, frameSizeInfo, imageInfo);
    }
}

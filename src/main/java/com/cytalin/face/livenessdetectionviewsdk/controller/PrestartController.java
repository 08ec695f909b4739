/*
 * Runs a single prestart check on camera preview frames. A PrestartValidator is built on a
 * background thread, fed frames while in the prestarting state, and its events are relayed to a
 * PrestartInitCallback. The controller is both the camera's preview sink and the validator's
 * callback, so results come back through onPrestartSuccess, which forwards them and advances the
 * state. The owner must call nextVerificationStep once after initialization succeeds to move from
 * idle to prestarting; until then every frame is counted but ignored. A successful prestart moves
 * to the prestarted state and releases the validator.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.face.livenessdetectionviewsdk.callback.PrestartInitCallback;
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

public class PrestartController implements CameraManager.CameraPreviewDataCallback, PrestartDetectionCallback {

    private static final String TAG = PrestartController.class.getSimpleName();


    /**
     * Used to read the display rotation and passed to the validator at init; cleared by uninit.
     */
    private Activity activity;

    /**
     * Its thread receives the initialize success and failure notifications; it is also passed to
     * the validator.
     */
    private Handler handler;


    private PrestartInitCallback callback;

    /**
     * Created by the init thread or injected; released and set to null once the prestart passes or
     * on uninit.
     */
    private PrestartValidator detector;


    /**
     * Returns at once and initializes the validator on a thread named InitControllerThread, which
     * then posts either onInitializeSuccess or onInitializeFail to the handler. The validator gets
     * a fresh DetectionParameter with mode 4, since this constructor takes no parameters from the
     * caller.
     */
    public PrestartController(
            final PrestartInitCallback callback,
            final DetectorConfig config,
            final Activity activity, final Handler handler) {

        // A null callback, activity or handler throws junit's AssertionFailedError here, before
        // any thread starts.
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

                                    detector = new PrestartValidator();
                                    DetectionParameter params = new DetectionParameter();
                                    params.setMode(4);
                                    detector.init(PrestartController.this.activity, PrestartController.this.handler, PrestartController.this, config, params);

                                    state = STATE_IDLE;
                                } catch (final Exception e) {
                                    LogUtil.error(TAG, "无法初始化LivenessDetector...", e);

                                    // The failure is reported on the handler thread, and an
                                    // exception thrown by the app's onInitializeFail is only
                                    // logged, so it does not escape the posted runnable.
                                    PrestartController.this.handler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        PrestartController.this.callback.onInitializeFail(e);
                                                    } catch (Exception e) {
                                                        LogUtil.error(TAG, "onInitializeFail函数出错，请检查您的事件处理代码", e);
                                                    }
                                                }
                                            });
                                    // Returning here skips the success post, so only one of the
                                    // two notifications is sent.
                                    return;
                                }

                                PrestartController.this.handler.post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    PrestartController.this.callback.onInitializeSuccess();
                                                } catch (Exception e) {
                                                    LogUtil.error(TAG, "onInitializeSucc函数出错，请检查您的事件处理代码", e);
                                                }
                                            }
                                        });
                            }
                        });
        mInitThread.setName("InitControllerThread");
        mInitThread.start();
    }


    /**
     * Uses an already initialized validator and starts no thread, so no initialize notification is
     * sent; the state starts at idle from the field initializer.
     */
    public PrestartController(PrestartInitCallback callback,
                              PrestartValidator detector, Activity activity, Handler handler) {

        Assert.assertNotNull(callback);
        Assert.assertNotNull(detector);
        Assert.assertNotNull(activity);
        Assert.assertNotNull(handler);

        this.callback = callback;
        this.detector = detector;
        this.activity = activity;
        this.handler = handler;
    }


    /**
     * States only move forward, from idle to prestarting to prestarted, through
     * nextVerificationStep.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_PRESTARTING = 1;
    public static final int STATE_PRESTARTED = 2;
    private int state = STATE_IDLE;


    public int getCurrentStep() {
        return state;
    }


    /**
     * The owner calls this to start the check (idle to prestarting), and onPrestartSuccess calls
     * it to finish the check. In the prestarted state it does nothing, so extra calls have no
     * effect.
     */
    public void nextVerificationStep() {
        switch (state) {
            case STATE_IDLE:
                state = STATE_PRESTARTING;
                break;

            case STATE_PRESTARTING:

                // The state advances before the release, so even if uninit throws and is logged,
                // onPreviewFrame no longer sends frames to the validator.
                state = STATE_PRESTARTED;
                try {
                    detector.uninit();
                    detector = null;
                } catch (Exception e) {
                    LogUtil.error(TAG, "无法销毁预检测对象...", e);
                }
                break;
            default:
                // no-op
        }
    }


    /**
     * Releases the validator and drops every reference, so the controller cannot be reused
     * afterwards.
     */
    public void uninit() {
        try {

            destroyDetector();
            detector = null;
            activity = null;
            handler = null;
            callback = null;
        } catch (Exception e) {
            LogUtil.error(TAG, "无法销毁VerificationManager...", e);
        }
    }


    /**
     * Accepts a validator that is already null, as it is after a successful prestart, and nulls
     * the field even when uninit throws.
     */
    private void destroyDetector() {
        try {
            if (detector != null) detector.uninit();
        } catch (Exception e) {
            LogUtil.error(TAG, "无法销毁预检测对象...", e);
        }
        detector = null;
    }

    /**
     * Computed on the first frame and then cached, so a later change of display rotation is not
     * picked up; -1 means not yet computed.
     */
    private int cameraRotation = -1;
    /**
     * Counts every frame received, including dropped frames and frames seen outside the
     * prestarting state.
     */
    private int frameCount = 0;


    @Override
    public void onPreviewFrame(byte[] data, CameraManager.CameraProxy camera, int format) {


        // The loop stops at the first front-facing camera; if there is none, info keeps the last
        // camera's data.
        if (cameraRotation == -1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            int i = 0;
            for (; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) break;
            }

            // Turns the Surface rotation constant into degrees; the switch covers all four values,
            // so 0 is only the starting value.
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

            // A front camera, or a sole camera, uses the mirrored formula: orientation 270 with
            // the display at 0 gives (360 - 270) % 360 = 90, and with the display at 90 gives (360
            // - 360 % 360) % 360 = 0. A back camera uses (orientation - rotation + 360) % 360, so
            // orientation 90 with the display at 0 gives 90.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || numberOfCameras == 1) {
                cameraRotation = (360 - (rotation + info.orientation) % 360) % 360;
            } else {
                cameraRotation = (info.orientation - rotation + 360) % 360;
            }
            SharedState.current.setRotation(cameraRotation);
            LogUtil.debug(TAG, "Camera Rotation: " + cameraRotation + " & info.facing: " + info.facing);
        }

        ++frameCount;
        // Frames 1 to 9 are discarded, so processing begins with the tenth frame.
        if (frameCount < 10) {
            LogUtil.debug(TAG, "onPreviewFrame, drop frame id: " + frameCount);
            return;
        }

        LogUtil.debug(TAG, "[BEGIN] onPreviewFrame, frame id: " + frameCount);

        // The width and height of the camera's current preview size go to the validator together
        // with the raw buffer.
        Camera.Size size = camera.getParameters().getPreviewSize();

        boolean isProcessSucc = false;

        // Only the prestarting state runs detection; in idle or prestarted the frame is only
        // logged. An exception from the validator is caught, so a failure on one frame does not
        // break the preview callback.
        switch (state) {
            case STATE_PRESTARTING:
                try {
                    LogUtil.debug(TAG, "mPrestartValidator.doDetection...");
                    isProcessSucc = detector.doDetection(data, size.width, size.height);
                } catch (Exception e) {
                    LogUtil.error(TAG, "[预检模块] 无法处理当前帧...", e);
                }
                break;
        }

        LogUtil.debug(TAG, "[END] onPreviewFrame, 当前帧处理是否处理成功: " + isProcessSucc);
    }

    /**
     * Forwarded unchanged to the app callback.
     */
    @Override
    public void onPrestartFrameDetected(final PrestartState actionType, int motionIndex, final FrameSizeInfo frameSizeInfo, ArrayList<Integer> list) {
        callback.onPrestartFrameDetected(actionType, motionIndex, frameSizeInfo, list);
    }

    /**
     * The app callback runs before the state change, so during it getCurrentStep still reports
     * prestarting; after it the validator is released.
     */
    @Override
    public void onPrestartSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo) {
        LogUtil.debug(TAG, "[BEGIN] onPrestartSuccess");
        callback.onPrestartSuccess(result, frameSizeInfo);

        nextVerificationStep();
        LogUtil.debug(TAG, "[END] onPrestartSuccess");
    }

    /**
     * Only forwards the error; the state stays at prestarting, so later frames are still
     * validated.
     */
    @Override
    public void onPrestartFail(int errorType) {
        LogUtil.debug(TAG, "[BEGIN] onPrestartFail");
        callback.onPrestartFail(errorType);

        LogUtil.debug(TAG, "[END] onPrestartFail");
    }
}

/*
 * Drives face liveness checking from camera preview frames through three states. The constructor
 * starts a thread that builds and initialises a LivenessDetector, then posts success or failure to
 * the handler. onPreviewFrame works out the camera rotation once, then passes frames to the
 * detector only in the liveness state, and the detector's results go on to the InitCallback.
 * uninit stops frame work and drops all references.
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
import com.cytalin.libcommon.utility.LogUtil;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * Runs the liveness check alone: IDLE, LIVENESS, FINISHED. The detector is built on a background
 * thread; the outcome is posted to the handler.
 */
public class WithoutPrestartController
        implements CameraManager.CameraPreviewDataCallback, VerificationController, LivenessDetectionCallback {

    private static final String TAG = WithoutPrestartController.class.getSimpleName();

    public static final int STATE_IDLE = 0;
    public static final int STATE_LIVENESS = 2;
    public static final int STATE_FINISHED = 3;

    private Activity activity;
    private Handler handler;
    private InitCallback callback;
    private LivenessDetector livenessDetector;
    /**
     * volatile so a change made on one thread is seen by the thread that delivers frames.
     */
    private volatile int state = STATE_IDLE;

    /**
     * Region of interest, -1 until setRoi is called; it is passed to the detector with every
     * frame.
     */
    private float roiLeft = -1.0f;
    private float roiTop = -1.0f;
    private float roiRight = -1.0f;
    private float roiBottom = -1.0f;
    /**
     * -1 means the rotation is not yet worked out; the first frame computes and caches it.
     */
    private int cameraRotation = -1;
    private int frameCount = 0;

    public WithoutPrestartController(
            final InitCallback callback,
            final DetectorConfig config,
            final DetectionParameter params,
            final Activity activity,
            final Handler handler) {
        // junit Assert throws at once on a null argument.
        Assert.assertNotNull(callback);
        Assert.assertNotNull(activity);
        Assert.assertNotNull(handler);
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;

        Thread initThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LivenessDetector detector = new LivenessDetector();
                    detector.init(activity, handler, WithoutPrestartController.this, config, params);
                    // Assigned only after init returns, so frames are skipped until the detector
                    // is ready.
                    livenessDetector = detector;
                } catch (final Exception e) {
                    LogUtil.error(TAG, "无法初始化LivenessDetector...", e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the post runs, because uninit may have cleared the
                            // callback in between.
                            if (WithoutPrestartController.this.callback != null) {
                                WithoutPrestartController.this.callback.onInitializeFail(e);
                            }
                        }
                    });
                    // Returns so a failure is never followed by a success post.
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (WithoutPrestartController.this.callback != null) {
                            WithoutPrestartController.this.callback.onInitializeSuccess();
                        }
                    }
                });
            }
        });
        initThread.setName("InitControllerThread");
        initThread.start();
    }

    @Override
    public int getCurrentStep() {
        return state;
    }

    @Override
    public void nextVerificationStep() {
        if (state == STATE_IDLE) {
            state = STATE_LIVENESS;
        } else if (state == STATE_LIVENESS) {
            // FINISHED stays as it is.
            state = STATE_FINISHED;
        }
    }

    /** With no prestart, liveness starts as soon as it is asked for. */
    @Override
    public void enterLivenessDetection() {
        if (state == STATE_IDLE) {
            // Moves on only from IDLE; further calls do nothing.
            nextVerificationStep();
        }
    }

    @Override
    public void uninit() {
        // Set first so frames stop reaching the detector before it is torn down.
        state = STATE_FINISHED;
        try {
            if (livenessDetector != null) livenessDetector.uninit();
        } catch (Exception e) {
            LogUtil.error(TAG, "无法销毁活体检测对象...", e);
        }
        // Dropping the references releases the activity and silences all later callbacks.
        livenessDetector = null;
        activity = null;
        handler = null;
        callback = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, CameraManager.CameraProxy camera, int format) {
        // Local copies, because uninit may null the fields while a frame is being handled.
        Activity screen = activity;
        LivenessDetector detector = livenessDetector;
        if (SharedState.current == null || screen == null || detector == null) return;

        if (cameraRotation == -1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            // Stops at the first front camera; if there is none, info ends on the last camera.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) break;
            }
            int rotation = 0;
            switch (screen.getWindowManager().getDefaultDisplay().getRotation()) {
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
            // A front (or only) camera is mirrored.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || numberOfCameras == 1) {
                // A front camera with orientation 270 on an unrotated display gives (360 - 270 %
                // 360) % 360 = 90.
                cameraRotation = (360 - (rotation + info.orientation) % 360) % 360;
            } else {
                // A back camera with orientation 90 on a display rotated 90 gives (90 - 90 + 360)
                // % 360 = 0.
                cameraRotation = (info.orientation - rotation + 360) % 360;
            }
            SharedState.current.setRotation(cameraRotation);
            LogUtil.debug(TAG, "Camera Rotation: " + cameraRotation + " & info.facing: " + info.facing);
        }

        // The first frames are dropped while the camera settles, as in the prestart controller.
        if (++frameCount < 10 || state != STATE_LIVENESS) {
            return;
        }
        // The preview size is read from the camera on every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            detector.setRoi(roiLeft, roiTop, roiRight, roiBottom);
            detector.doDetection(data, size.width, size.height);
        } catch (Exception e) {
            LogUtil.error(TAG, "[活体检测] 无法处理当前帧...", e);
        }
    }

    @Override
    public boolean setRoi(float left, float top, float right, float bottom) {
        roiLeft = left;
        roiTop = top;
        roiRight = right;
        roiBottom = bottom;
        // Always accepted; the new region applies from the next detected frame.
        return true;
    }

    @Override
    public void onLivenessSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo) {
        // Detector results go to the InitCallback until uninit clears it.
        if (callback != null) callback.onLivenessSuccess(result, frameSizeInfo);
    }

    @Override
    public void onLivenessFail(int errorType, DetectionResult result) {
        if (callback != null) callback.onLivenessFail(errorType, result);
    }

    @Override
    public void onFrameDetected(int scale, int point, int reserved4, int reserved3, FrameSizeInfo frameSizeInfo) {
        if (callback != null) callback.onFrameDetected(scale, point, reserved4, reserved3, frameSizeInfo);
    }

    @Override
    public void onActionChanged(int actionType, int motionIndex, int reserved2, int reserved1, FrameSizeInfo frameSizeInfo, ArrayList<Integer> imageInfo) {
        if (callback != null) callback.onActionChanged(actionType, motionIndex, reserved2, reserved1, frameSizeInfo, imageInfo);
    }
}

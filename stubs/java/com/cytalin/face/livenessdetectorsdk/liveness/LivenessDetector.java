// Stand-in for the Cytalin face-liveness SDK's detector (not served): a device, so it sees a live
// face in every frame; it asks the actions of the sequence in turn, each held for a number of frames
// that grows with the difficulty, then reports success with the record and the last frame's image.
package com.cytalin.face.livenessdetectorsdk.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionParameter;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionResult;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.liveness.model.FrameSizeInfo;
import com.cytalin.face.livenessdetectorsdk.liveness.model.SharedState;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LivenessDetector {
    public static final int ERROR_TIMEOUT = 1;

    private Handler handler;
    private LivenessDetectionCallback callback;
    private int[] motions;
    private int framesPerMotion;
    private int limit;
    private int motionIndex = -1;
    private int framesHeld;
    private int frames;
    private boolean done;

    public void init(Context context, Handler handler, LivenessDetectionCallback callback,
                     DetectorConfig config, DetectionParameter params) {
        if (context == null || handler == null || callback == null || params == null
                || params.motions == null || params.motions.length == 0) {
            throw new IllegalArgumentException("context, handler, callback and motions are needed");
        }
        this.handler = handler;
        this.callback = callback;
        this.motions = params.motions.clone();
        this.framesPerMotion = 1 + (config == null ? 1 : Math.max(config.difficulty, 0));
        this.limit = params.limit;
        SharedState.current = new SharedState();
    }

    public boolean setRoi(float left, float top, float right, float bottom) {
        return left <= right && top <= bottom;
    }

    public synchronized boolean doDetection(byte[] data, final int width, final int height) {
        if (callback == null || done || data == null || data.length < width * height) {
            return false;
        }
        final FrameSizeInfo size = new FrameSizeInfo(width, height);
        final LivenessDetectionCallback target = callback;
        if (++frames > limit) {
            done = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onLivenessFail(ERROR_TIMEOUT, new DetectionResult());
                }
            });
            return true;
        }
        if (motionIndex < 0 || ++framesHeld >= framesPerMotion) {
            motionIndex++;
            framesHeld = 0;
            if (motionIndex < motions.length) {
                final int motion = motions[motionIndex];
                final int index = motionIndex;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onActionChanged(motion, index, 0, 0, size, null);
                    }
                });
            } else {
                done = true;
                final DetectionResult result = new DetectionResult();
                result.protobufData = ("liveness:" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
                result.image = toBitmap(data, width, height);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onLivenessSuccess(result, size);
                    }
                });
            }
        }
        return true;
    }

    /** The frame's brightness (the Y plane of NV21) as a grey picture. */
    private static Bitmap toBitmap(byte[] data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data[i] & 0xFF;
            pixels[i] = 0xFF000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public synchronized void uninit() {
        callback = null;
        handler = null;
        SharedState.current = null;
    }
}

// Stand-in for the Cytalin face-liveness SDK's prestart validator (not served): a device, so the
// face is in place from the first frame it is given.
package com.cytalin.face.livenessdetectorsdk.prestart;

import android.content.Context;
import android.os.Handler;

import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionParameter;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionResult;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.liveness.model.FrameSizeInfo;
import com.cytalin.face.livenessdetectorsdk.liveness.model.SharedState;
import com.cytalin.face.livenessdetectorsdk.prestart.model.PrestartState;

public class PrestartValidator {
    private Handler handler;
    private PrestartDetectionCallback callback;
    private boolean passed;

    public void init(Context context, Handler handler, PrestartDetectionCallback callback,
                     DetectorConfig config, DetectionParameter params) {
        if (context == null || handler == null || callback == null) {
            throw new IllegalArgumentException("context, handler and callback are needed");
        }
        this.handler = handler;
        this.callback = callback;
        SharedState.current = new SharedState();
    }

    public boolean setRoi(float left, float top, float right, float bottom) {
        return left <= right && top <= bottom;
    }

    public synchronized boolean doDetection(byte[] data, int width, int height) {
        if (callback == null || passed || data == null) {
            return false;
        }
        passed = true;
        final FrameSizeInfo size = new FrameSizeInfo(width, height);
        final PrestartDetectionCallback target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onPrestartFrameDetected(PrestartState.FACE_IN_PLACE, 0, size, null);
                target.onPrestartSuccess(new DetectionResult(), size);
            }
        });
        return true;
    }

    public synchronized void uninit() {
        callback = null;
        handler = null;
    }
}

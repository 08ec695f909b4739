// Stand-in for the Cytalin face-liveness SDK's prestart callback (not served).
package com.cytalin.face.livenessdetectorsdk.prestart;

import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionResult;
import com.cytalin.face.livenessdetectorsdk.liveness.model.FrameSizeInfo;
import com.cytalin.face.livenessdetectorsdk.prestart.model.PrestartState;

import java.util.ArrayList;

public interface PrestartDetectionCallback {
    void onPrestartFrameDetected(PrestartState state, int motionIndex, FrameSizeInfo frameSizeInfo, ArrayList<Integer> list);

    void onPrestartSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo);

    void onPrestartFail(int errorType);
}

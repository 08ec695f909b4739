// Stand-in for the Cytalin face-liveness SDK's detector callback (not served).
package com.cytalin.face.livenessdetectorsdk.liveness;

import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionResult;
import com.cytalin.face.livenessdetectorsdk.liveness.model.FrameSizeInfo;

import java.util.ArrayList;

public interface LivenessDetectionCallback {
    void onLivenessSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo);

    void onLivenessFail(int errorType, DetectionResult result);

    void onFrameDetected(int scale, int point, int reserved4, int reserved3, FrameSizeInfo frameSizeInfo);

    /** The detector asks for the next action: actionType is its motion, motionIndex its place in the sequence. */
    void onActionChanged(int actionType, int motionIndex, int reserved2, int reserved1, FrameSizeInfo frameSizeInfo, ArrayList<Integer> imageInfo);
}

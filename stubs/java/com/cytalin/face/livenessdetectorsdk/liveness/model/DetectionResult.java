// Stand-in for the Cytalin face-liveness SDK's detection result (not served).
package com.cytalin.face.livenessdetectorsdk.liveness.model;

import android.graphics.Bitmap;

public class DetectionResult {
    /** The signed record of the check, for the server. */
    public byte[] protobufData = new byte[0];
    /** The face, from the last frame checked. */
    public Bitmap image;
}

// Stand-in for the Cytalin face-liveness SDK's frame size (not served).
package com.cytalin.face.livenessdetectorsdk.liveness.model;

public class FrameSizeInfo {
    public final int width;
    public final int height;

    public FrameSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the Cytalin face-liveness SDK's detection parameters (not served).
package com.cytalin.face.livenessdetectorsdk.liveness.model;

public class DetectionParameter {
    /** The actions asked of the face, in order. */
    public int[] motions = new int[0];
    /** The most frames the check may take. */
    public int limit = 300;
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}

// Stand-in for the Cytalin face-liveness SDK's shared state (not served): set while a detector is initialised.
package com.cytalin.face.livenessdetectorsdk.liveness.model;

public class SharedState {
    public static SharedState current;
    private int rotation;

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }
}

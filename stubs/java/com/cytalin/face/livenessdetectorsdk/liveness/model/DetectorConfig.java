// Stand-in for the Cytalin face-liveness SDK's detector configuration (not served).
package com.cytalin.face.livenessdetectorsdk.liveness.model;

public class DetectorConfig {
    /** The higher, the more frames each action must be held. */
    public int difficulty = 1;
}

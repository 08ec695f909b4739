// Stand-in for the Cytalin face-liveness SDK's prestart state (not served).
package com.cytalin.face.livenessdetectorsdk.prestart.model;

public enum PrestartState {
    NO_FACE, FACE_IN_PLACE
}

/*
 * Contract for objects whose animation speed can be set as a float.
 */
package com.brabevik.base.dialog;

public interface AnimationSpeedSettable {
    void setAnimationSpeed(float value);
}

/*
 * Contract for a staged, camera-fed verification flow that its owner steps forward, points at a
 * region of interest, and finally releases.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import com.cytalin.camerasdk.CameraManager;

public interface VerificationController extends CameraManager.CameraPreviewDataCallback {


  public boolean setRoi(float left, float top, float right, float bottom);


  public int getCurrentStep();


  public void nextVerificationStep();


  public void enterLivenessDetection();


  public void uninit();


}

/*
 * Opens the default camera while the screen is built and enables the shutter only if that worked;
 * the preview starts once the surface exists. Pressing the shutter captures one JPEG and ends the
 * screen with its bytes as the result, so each launch gives at most one picture. The camera is
 * held from onCreate until onDestroy releases it.
 */
package com.cytalin.liveness.sample.idcard_captor;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Takes a photo of an ID card with the back camera: the preview fills the screen and the button
 * takes the picture, returned as RESULT_OK with its JPEG bytes in extra "image".
 */
public class SampleIdcardCaptorActivity extends Activity implements SurfaceHolder.Callback {
    private Camera camera;
    private Button shutter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        root.addView(shutter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // Camera.open() with no id picks the first back-facing camera and returns null when there
        // is none. A thrown failure, such as a camera already in use, is also turned into null, so
        // both cases end with the shutter disabled.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        shutter.setEnabled(camera != null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // This is a fixed quarter turn for a portrait screen and does not depend on the
            // display's current rotation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A preview that fails to start leaves the shutter off, so takePicture is never
            // reached without a running preview.
            shutter.setEnabled(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The surface going away only stops the preview, and the camera stays open. Releasing
            // it is left to onDestroy.
            camera.stopPreview();
        }
    }

    private void takePicture() {
        // The shutter is disabled before capturing, so a second press cannot start another capture
        // while the first is still waiting for its callback.
        shutter.setEnabled(false);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Only the JPEG callback is passed, so data is the compressed picture, and the
                // whole array travels in the result intent.
                setResult(RESULT_OK, new Intent().putExtra("image", data));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            // The field is nulled after release so a late surface callback finds no camera and
            // does nothing.
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}

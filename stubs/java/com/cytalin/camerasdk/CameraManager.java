// Stand-in for the Cytalin camera SDK's CameraManager (not served): it opens the framework camera
// for its settings, and while previewing hands the callback a plain grey NV21 frame of the preview
// size every 40 ms from its own thread (no picture of a camera reaches this host).
package com.cytalin.camerasdk;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.Arrays;

public class CameraManager {
    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    public interface CameraPreviewDataCallback {
        void onPreviewFrame(byte[] data, CameraProxy camera, int format);
    }

    /** The opened camera, as the preview callback sees it. */
    public static class CameraProxy {
        private final Camera camera;

        CameraProxy(Camera camera) {
            this.camera = camera;
        }

        public Camera.Parameters getParameters() {
            return camera.getParameters();
        }
    }

    private CameraProxy proxy;
    private Thread previewThread;

    /** Opens the camera facing that way (Camera.CameraInfo.CAMERA_FACING_*), or the first one. */
    public boolean open(int facing) {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        try {
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            proxy = new CameraProxy(camera);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public synchronized void startPreview(final CameraPreviewDataCallback callback) {
        if (proxy == null || previewThread != null) {
            return;
        }
        final byte[] frame = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        previewThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    callback.onPreviewFrame(frame.clone(), proxy, ImageFormat.NV21);
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "CameraPreview");
        previewThread.start();
    }

    public synchronized void stopPreview() {
        if (previewThread != null) {
            previewThread.interrupt();
            if (previewThread != Thread.currentThread()) {
                try {
                    previewThread.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            previewThread = null;
        }
    }

    public synchronized void release() {
        stopPreview();
        if (proxy != null) {
            proxy.camera.release();
            proxy = null;
        }
    }
}

/*
 * Base screen for ID-card scanning. onCreate reads the scan options from the intent and stacks
 * three views: the camera preview, a mask with a card-shaped window, and a hidden loading spinner.
 * CardCamera owns the back camera and is started and released by CameraPreview's surface
 * callbacks. It is also released in onPause, and its preview frames go to the subclass as the
 * PreviewCallback. A subclass can read OverlayView.getCardRect and pass it through
 * convertViewRectToCameraPreview to find which part of each frame lies inside the card window.
 */
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.IOException;

/**
 * The ID-card scan screen: the back camera's preview under a card-shaped frame with a tip, and a
 * loading view for the online check. Subclasses receive the preview frames (onPreviewFrame).
 * Extras: extra_scan_mode, extra_scan_side (1 front, 2 back), extra_key_require.
 */
public abstract class AbstractIdCardActivity extends Activity implements Camera.PreviewCallback {
    /** Where the SDK's licence and model files are looked for. */
    protected String FILES_PATH;
    /**
     * The scan mode defaults to 1, the side to 1 (front) and the key requirement to 0.
     * mOnlyNameNumber comes from extra_is_only_name and defaults to false.
     */
    protected int mScanMode;
    protected int mScanSide;
    protected int mKeyRequires;
    protected boolean mOnlyNameNumber;

    protected CardCamera mCamera;
    protected CameraPreview mCameraPreview;
    protected OverlayView mOverlayView;
    protected View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanMode = getIntent().getIntExtra("extra_scan_mode", 1);
        mScanSide = getIntent().getIntExtra("extra_scan_side", 1);
        mKeyRequires = getIntent().getIntExtra("extra_key_require", 0);
        mOnlyNameNumber = getIntent().getBooleanExtra("extra_is_only_name", false);
        // This path ends with a separator, so subclasses can append file names to it directly.
        FILES_PATH = getFilesDir().getAbsolutePath() + "/sensetime/";

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mCamera = new CardCamera(this);
        // The activity itself is passed as the preview callback, which makes the subclass's
        // onPreviewFrame receive every frame.
        mCameraPreview = new CameraPreview(this, mCamera, this);
        mOverlayView = new OverlayView(this);
        // The tip is chosen once, from the side read above, and drawn in white under the card
        // window.
        mOverlayView.setText(front() ? R.string.scan_tip_front : R.string.scan_tip_back, Color.WHITE);
        ProgressBar loading = new ProgressBar(this);
        // The spinner is GONE from the start, and subclasses show it while their online check
        // runs.
        loading.setVisibility(View.GONE);
        mLoadingView = loading;
        // Views are added in order, so the mask draws over the preview and the spinner draws over
        // both.
        root.addView(mCameraPreview, match());
        root.addView(mOverlayView, match());
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onPause() {
        // The camera is released on pause. If the surface is created again on resume, start opens
        // the camera anew, and release does nothing when the camera is already closed.
        mCamera.release();
        super.onPause();
    }

    /** Whether this screen scans the front (the side with the name and number). */
    protected boolean front() {
        return mScanSide == 1;
    }

    /** The back camera: its preview size and how far its picture is turned from the screen. */
    public static class CardCamera {
        private final Activity activity;
        /**
         * This field is null whenever no camera is open, and start and release both key on it.
         */
        private Camera camera;
        /**
         * start's search fills this object, and getRotationDegrees reads its orientation. Before
         * start runs it holds the CameraInfo defaults.
         */
        private final Camera.CameraInfo info = new Camera.CameraInfo();

        CardCamera(Activity activity) {
            this.activity = activity;
        }

        boolean start(SurfaceHolder holder, Camera.PreviewCallback callback) {
            // A second start while the camera is open does nothing and reports success.
            if (camera != null) {
                return true;
            }
            // The search stops at the first back-facing camera. If none is found, the id stays 0.
            int id = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            try {
                camera = Camera.open(id);
                // The steps run in order: rotation and display are set before the callback and
                // startPreview. Any failure releases the half-opened camera and reports false.
                camera.setDisplayOrientation(getRotationDegrees());
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(callback);
                camera.startPreview();
                return true;
            } catch (IOException | RuntimeException e) {
                release();
                return false;
            }
        }

        void release() {
            if (camera != null) {
                // The callback is cleared before stopping, so no frame reaches the subclass once
                // release has begun.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        public Size getPreviewSize() {
            if (camera == null) {
                // With no open camera the size is zero, which makes any rectangle converted from
                // it all zeros.
                return new Size(0, 0);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            return new Size(size.width, size.height);
        }

        public int getRotationDegrees() {
            int display = activity.getWindowManager().getDefaultDisplay().getRotation();
            int degrees = display == Surface.ROTATION_90 ? 90
                    : display == Surface.ROTATION_180 ? 180 : display == Surface.ROTATION_270 ? 270 : 0;
            // The display rotation is taken away from the sensor's mounting angle, and 360 is
            // added to keep the result from going negative. For example, a sensor at 90 gives 90
            // on a ROTATION_0 screen and (90 - 90 + 360) % 360 = 0 on a ROTATION_90 screen.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /** Shows the camera's preview and maps rectangles of the screen onto its frames. */
    public static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private final CardCamera camera;
        private final Camera.PreviewCallback callback;

        CameraPreview(Context context, CardCamera camera, Camera.PreviewCallback callback) {
            super(context);
            this.camera = camera;
            this.callback = callback;
            getHolder().addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The camera is opened only once the surface exists, because setPreviewDisplay needs a
            // live holder.
            camera.start(holder, callback);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is released whenever the surface goes away, so it never outlives the
            // surface it draws on.
            camera.release();
        }

        /** A rectangle of this view in the coordinates of the camera's (unturned) frame. */
        public Rect convertViewRectToCameraPreview(Rect rect) {
            Size size = camera.getPreviewSize();
            int width = getWidth();
            int height = getHeight();
            // Before layout the view has no size, and the rectangle is returned unchanged as a
            // copy.
            if (width == 0 || height == 0) {
                return new Rect(rect);
            }
            int rotation = camera.getRotationDegrees();
            if (rotation == 90 || rotation == 270) {
                // The frame's x runs down the screen and its y from the right edge to the left.
                float sx = (float) size.getWidth() / height;
                float sy = (float) size.getHeight() / width;
                return new Rect((int) (rect.top * sx), (int) ((width - rect.right) * sy),
                        (int) (rect.bottom * sx), (int) ((width - rect.left) * sy));
            }
            // Without a quarter turn each axis is simply scaled: frame width over view width, and
            // frame height over view height.
            float sx = (float) size.getWidth() / width;
            float sy = (float) size.getHeight() / height;
            return new Rect((int) (rect.left * sx), (int) (rect.top * sy), (int) (rect.right * sx), (int) (rect.bottom * sy));
        }
    }

    /** Darkens the screen outside a card-shaped frame and shows a tip under it. */
    public static class OverlayView extends View {
        /** An ID card is 85.6 mm by 54 mm. */
        private static final float CARD_RATIO = 85.6f / 54f;
        private final Paint mask = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String text = "";

        OverlayView(Context context) {
            super(context);
            // The mask is translucent black, so the preview stays visible but dimmed outside the
            // card window.
            mask.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(4);
            // The text size is given in sp, scaled by the display metrics, so it follows the
            // user's font-size setting.
            textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        public void setText(int resId, int color) {
            // The colour is stored along with the text, and invalidate makes the next draw show
            // both.
            text = getResources().getString(resId);
            textPaint.setColor(color);
            invalidate();
        }

        /** The card frame: 80% of the width, centred. */
        public Rect getCardRect() {
            // For example, a 1080x1920 view gives a card width of 864 and a height of (int)(864 /
            // 1.585) = 545. That places the window at left 108, top 687, right 972, bottom 1232.
            // The rectangle is recomputed from the current size on every call.
            int cardWidth = getWidth() * 8 / 10;
            int cardHeight = (int) (cardWidth / CARD_RATIO);
            int left = (getWidth() - cardWidth) / 2;
            int top = (getHeight() - cardHeight) / 2;
            return new Rect(left, top, left + cardWidth, top + cardHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect card = getCardRect();
            // The four bands are a full-width top, a full-width bottom, and left and right sides
            // spanning only the card's height. They cover everything outside the window once,
            // without overlapping.
            canvas.drawRect(0, 0, getWidth(), card.top, mask);
            canvas.drawRect(0, card.bottom, getWidth(), getHeight(), mask);
            canvas.drawRect(0, card.top, card.left, card.bottom, mask);
            canvas.drawRect(card.right, card.top, getWidth(), card.bottom, mask);
            canvas.drawRect(card, border);
            // With centre alignment, x is the middle of the view, and the baseline sits two text
            // heights below the card's bottom edge.
            canvas.drawText(text, getWidth() / 2f, card.bottom + textPaint.getTextSize() * 2, textPaint);
        }
    }
}

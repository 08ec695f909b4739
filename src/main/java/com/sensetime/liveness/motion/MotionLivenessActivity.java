/*
 * Runs a motion liveness check and reports its outcome through EventBus instead of an activity
 * result. onCreate builds the detector config and action list from the intent and creates the
 * controller. The controller's init callback then opens the front camera and feeds its preview to
 * the controller. Action changes update the prompt text, and success or failure goes through end.
 * end runs at most once: it releases the camera and controller, writes the files on success, posts
 * one HuotiEvent tagged with actName and closes the screen.
 */
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.face.livenessdetectionviewsdk.callback.InitCallback;
import com.cytalin.face.livenessdetectionviewsdk.controller.VerificationController;
import com.cytalin.face.livenessdetectionviewsdk.controller.VerificationControllerFactory;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionParameter;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionResult;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.liveness.model.FrameSizeInfo;
import com.cytalin.face.livenessdetectorsdk.prestart.model.PrestartState;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The motion liveness check: the front camera's frames go through the liveness controller, which
 * asks the actions of extra_sequences in turn (extra_difficulty, spoken when extra_voice). The
 * outcome is posted as a HuotiEvent carrying extra "actName": on success with the record and the
 * face picture written to files.
 */
public class MotionLivenessActivity extends Activity implements InitCallback {
    /**
     * These are indexed by the controller's actionType, so motion codes 0 to 3 must keep this
     * order. Any other code shows the fallback prompt in onActionChanged.
     */
    private static final String[] PROMPTS = {"请眨眼", "请张嘴", "请点头", "请摇头"};

    /**
     * The handler runs on the main looper and is handed to the controller, which lets its
     * callbacks touch promptView directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CameraManager cameraManager = new CameraManager();
    private VerificationController controller;
    private TextView promptView;
    private boolean voice;
    private String actName;
    /**
     * This flag is set by the first end or by onDestroy. After that, init and liveness callbacks
     * that arrive late do nothing.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actName = getIntent().getStringExtra("actName");
        // Speaking is on unless the caller passes false. The difficulty below defaults to 2.
        voice = getIntent().getBooleanExtra("extra_voice", true);
        int[] sequences = getIntent().getIntArrayExtra("extra_sequences");

        promptView = new TextView(this);
        promptView.setGravity(Gravity.CENTER);
        promptView.setTextSize(22);
        promptView.setTextColor(Color.BLACK);
        promptView.setBackgroundColor(Color.WHITE);
        promptView.setText("请正对屏幕");
        setContentView(promptView);

        DetectorConfig config = new DetectorConfig();
        config.difficulty = getIntent().getIntExtra("extra_difficulty", 2);
        DetectionParameter params = new DetectionParameter();
        // With no extra_sequences, all four motions are asked in code order 0, 1, 2, 3.
        params.motions = sequences == null ? new int[]{0, 1, 2, 3} : sequences;
        // WITHOUT_PRESTART is chosen, which is why the prestart callbacks further down are left
        // empty.
        controller = VerificationControllerFactory.createController(
                VerificationControllerFactory.ControllerType.WITHOUT_PRESTART, this, config, params, this, handler);
    }

    @Override
    public void onInitializeSuccess() {
        if (finished) {
            return;
        }
        // If the front camera fails to open, the check ends as a failure right away and detection
        // is never entered.
        if (!cameraManager.open(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
            end(false, null);
            return;
        }
        // Detection is entered before frames start arriving, so the first preview frame already
        // counts toward the first action.
        controller.enterLivenessDetection();
        cameraManager.startPreview(controller);
    }

    @Override
    public void onInitializeFail(Throwable exception) {
        end(false, null);
    }

    @Override
    public void onActionChanged(int actionType, int motionIndex, int reserved2, int reserved1, FrameSizeInfo frameSizeInfo, ArrayList<Integer> imageInfo) {
        // For example, actionType 2 shows PROMPTS[2], while -1 or 4 shows the fallback prompt.
        String prompt = actionType >= 0 && actionType < PROMPTS.length ? PROMPTS[actionType] : "请保持不动";
        promptView.setText(prompt);
        if (voice) {
            // The prompt is handed to accessibility services to speak, and only when the caller
            // asked for voice.
            promptView.announceForAccessibility(prompt);
        }
    }

    @Override
    public void onLivenessSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo) {
        end(true, result);
    }

    @Override
    public void onLivenessFail(int errorType, DetectionResult result) {
        end(false, null);
    }

    @Override
    public void onFrameDetected(int scale, int point, int reserved4, int reserved3, FrameSizeInfo frameSizeInfo) {
    }

    @Override
    public void onPrestartFrameDetected(PrestartState state, int motionIndex, FrameSizeInfo frameSizeInfo, ArrayList<Integer> list) {
    }

    @Override
    public void onPrestartSuccess(DetectionResult result, FrameSizeInfo frameSizeInfo) {
    }

    @Override
    public void onPrestartFail(int errorType) {
    }

    /** Writes the record and the face picture, posts the outcome, and closes. */
    private void end(boolean success, DetectionResult result) {
        // Success and failure callbacks can both arrive, and end also runs from the init
        // callbacks. This guard makes sure only the first call posts an event.
        if (finished) {
            return;
        }
        finished = true;
        // The camera and controller are released before the files are written, so no more frames
        // or callbacks reach this screen while it is closing.
        release();
        HuotiEvent event = new HuotiEvent(false, actName);
        if (success) {
            File dir = new File(getFilesDir(), "liveness");
            dir.mkdirs();
            // One random id names both files and later identifies the record when it is uploaded,
            // for example as submitLiveness's protobufId.
            String id = UUID.randomUUID().toString();
            File resultFile = new File(dir, id + ".protobuf");
            File imageFile = new File(dir, id + ".jpg");
            try (FileOutputStream out = new FileOutputStream(resultFile)) {
                out.write(result.protobufData);
            } catch (IOException e) {
                success = false;
            }
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                // The picture counts as written only if the image exists and compress reports
                // success. A failure here turns an earlier success into a failure.
                success &= result.image != null && result.image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                success = false;
            }
            // Only when both files were written does the failure event get replaced by the one
            // carrying the id and both absolute paths. Otherwise a plain failure event tagged with
            // actName is posted.
            if (success) {
                event = new HuotiEvent(true, id, resultFile.getAbsolutePath(), imageFile.getAbsolutePath(), actName);
            }
        }
        EventBus.getDefault().post(event);
        finish();
    }

    private void release() {
        cameraManager.release();
        if (controller != null) {
            controller.uninit();
        }
    }

    @Override
    protected void onDestroy() {
        // Setting finished here means a screen closed by the system or the user posts no event at
        // all, and callbacks that arrive later are ignored.
        finished = true;
        release();
        super.onDestroy();
    }
}

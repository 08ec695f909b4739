/*
 * Walks the real-name screen through name and ID number, front and back ID scans, the liveness
 * check and submit. The scanner screens cannot finish here, so after checking the intents they are
 * started with, the test posts IdCardEvents on the default EventBus. The liveness screen is built
 * from its intent, and its outcome enables submit. A bad ID number must be refused before any scan
 * starts, and a full pass must mark the server user certified with the number and
 * "idverification".
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.sensetime.sample.common.idcard.IdCardEvent;
import com.zalleza.loan.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.User;
import support.AppTest;

public class RealNameAuthActTest extends AppTest {

    @Test
    public void realNamePassesWithTheScansAndTheLivenessCheck() throws IOException {
        User user = logIn("13800000001");
        RealNameAuthAct activity = Robolectric.buildActivity(RealNameAuthAct.class).setup().get();
        // Submit stays disabled until every step has a result.
        assertFalse(activity.findViewById(R.id.btSubmitRealName).isEnabled());
        ((EditText) activity.findViewById(R.id.etName)).setText("张三");

        // A number whose check character is wrong is refused before any scan.
        ((EditText) activity.findViewById(R.id.etID)).setText("110105199001011233");
        activity.findViewById(R.id.flIdFront).performClick();
        assertEquals(activity.getString(R.string.loan_idcard_error), ShadowToast.getTextOfLatestToast());
        // Null means the scan screen was never started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.etID)).setText("110105199001011232");
        activity.findViewById(R.id.flIdFront).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // The scan side extra is 1 for the front here and 2 for the back below.
        assertEquals(1, scan.getIntExtra("extra_scan_side", 0));
        // The OCR SDK has no licence here: the scan ends on the retry screen for the front.
        Robolectric.buildActivity(IdCardActivity.class, scan).setup();
        Intent retry = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthStatusAct.class.getName(), retry.getComponent().getClassName());
        assertEquals(AuthStatusAct.TYPE_ID_CARD_FRONT, retry.getIntExtra("type", -1));

        Intent front = new Intent().putExtra("extra_front_result_image", image(activity, "front.jpg"))
                .putExtra("extra_number", "110105199001011232").putExtra("extra_name", "张三")
                .putExtra("extra_sex", "男").putExtra("extra_birthday", "1990-1-1").putExtra("extra_address", "北京市朝阳区");
        // The event carries the extras a scan result holds; the last argument is true for this
        // front result and false for the back one below.
        EventBus.getDefault().post(new IdCardEvent(front, true, true));
        activity.findViewById(R.id.flIdSide).performClick();
        // The back scan starts only after the event is handled, so peek, which does not consume
        // the intent, is polled before get takes it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_scan_side", 0));

        EventBus.getDefault().post(new IdCardEvent(new Intent().putExtra("extra_back_result_image", image(activity, "back.jpg")), true, false));
        activity.findViewById(R.id.flFace).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent liveness = shadowOf(activity).getNextStartedActivity();
        assertEquals(MotionLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // Building the liveness screen runs it; the test then waits for its outcome to enable
        // submit.
        Robolectric.buildActivity(MotionLivenessActivity.class, liveness).setup();
        idleUntil(() -> activity.findViewById(R.id.btSubmitRealName).isEnabled());

        activity.findViewById(R.id.btSubmitRealName).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(user.certification);
        assertEquals("110105199001011232", user.idcardNum);
        assertTrue(user.certified.contains("idverification"));
    }

    /**
     * Writes a four-byte file of that name in the app's files directory, overwriting any earlier
     * one, and returns its absolute path for the scan extras.
     */
    static String image(android.content.Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getAbsolutePath();
    }
}

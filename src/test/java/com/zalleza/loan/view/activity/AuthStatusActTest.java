/*
 * Checks the try-again button of AuthStatusAct for each failed step type. For the ID card front
 * and back, it must go back to IdCardActivity with the scan-side and extra_key_require extras
 * shown here. For a failed face check, it must go back to the motion liveness screen with the
 * calling screen's name and four motion steps. Each case builds the screen with the type and an
 * actName extra, clicks the button, and reads the one intent it started.
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

public class AuthStatusActTest extends AppTest {

    @Test
    public void tryAgainStartsTheFailedStepAgain() {
        Intent front = retry(AuthStatusAct.TYPE_ID_CARD_FRONT);
        assertEquals(IdCardActivity.class.getName(), front.getComponent().getClassName());
        // Front scans side 1 and back scans side 2, and each side carries its own
        // extra_key_require value. So mixing up the front and back settings fails these checks.
        assertEquals(1, front.getIntExtra("extra_scan_side", 0));
        assertEquals(63, front.getIntExtra("extra_key_require", 0));
        Intent back = retry(AuthStatusAct.TYPE_ID_CARD_BACK);
        assertEquals(2, back.getIntExtra("extra_scan_side", 0));
        assertEquals(192, back.getIntExtra("extra_key_require", 0));
        Intent face = retry(AuthStatusAct.TYPE_FACE);
        assertEquals(MotionLivenessActivity.class.getName(), face.getComponent().getClassName());
        // actName is passed through from the status screen's own intent.
        assertEquals("RealNameAuthAct", face.getStringExtra("actName"));
        assertEquals(4, face.getIntArrayExtra("extra_sequences").length);
    }

    private static Intent retry(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthStatusAct.class)
                .putExtra(AuthStatusAct.TYPE_KEY, type).putExtra("actName", "RealNameAuthAct");
        AuthStatusAct activity = Robolectric.buildActivity(AuthStatusAct.class, intent).setup().get();
        activity.findViewById(R.id.btActAuthTry).performClick();
        // The status screen must finish as it starts the retry, so it does not stay beneath the
        // step being retried.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}

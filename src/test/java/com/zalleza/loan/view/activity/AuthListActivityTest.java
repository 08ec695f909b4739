/*
 * Walks the authorisation list screen, from a logged-in user with nothing certified to the loan
 * confirmation. A row click opens its certification screen, and the loan button is refused with a
 * toast while items remain. Once the test server's User is given all five items and the screen
 * reloads on resume, the button leads through the motion liveness screen to LoanConfirmActivity.
 * The fake server's User records what the app submitted, so the test can both change it and check
 * it.
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.User;
import support.AppTest;

public class AuthListActivityTest extends AppTest {

    @Test
    public void itemsRouteAndAllDoneLeadThroughLivenessToTheLoanConfirmation() {
        User user = logIn("13800000003");
        ActivityController<AuthListActivity> controller = Robolectric.buildActivity(AuthListActivity.class).setup();
        AuthListActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.auth_recycler);
        // Rows load asynchronously from the test server, so idleUntil keeps running pending work
        // until all five rows are laid out.
        idleUntil(() -> list.getChildCount() == 5);

        // The third row is the one that opens JobActivity.
        list.getChildAt(2).performClick();
        assertEquals(JobActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.loan_btn).performClick();
        assertEquals("请完善所有认证", ShadowToast.getTextOfLatestToast());

        user.certified.addAll(Arrays.asList("personal", "idverification", "job", "contacts", "zmauth"));
        // The test relies on pause then resume making the screen fetch its list again, now with
        // every item certified.
        controller.pause().resume();
        idleUntil(() -> allDone(list));

        // No liveness check has passed yet: the next step asks for one.
        activity.findViewById(R.id.loan_btn).performClick();
        // The liveness screen is started after asynchronous work, so the test waits until a
        // started intent appears before consuming it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent liveness = shadowOf(activity).getNextStartedActivity();
        assertEquals(MotionLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // Running the liveness screen with that intent is expected to pass the check on the fake
        // server, after which the list screen starts the confirmation and finishes. user.living
        // records that the server saw the pass.
        Robolectric.buildActivity(MotionLivenessActivity.class, liveness).setup();
        idleUntil(activity::isFinishing);
        assertEquals(LoanConfirmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.living);
    }

    /** Every row shows the done icon instead of a status. */
    private static boolean allDone(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as done only when its status view is GONE. Both INVISIBLE and VISIBLE
            // count as not done.
            if (list.getChildAt(i).findViewById(R.id.auth_status).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }
}

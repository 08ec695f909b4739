/*
 * Fills in and submits the job form. Seven option rows are picked with PersonInfoActivityTest's
 * helpers once the options have loaded. The three text fields are then filled by their order on
 * screen. A unit phone of 12 is refused with a toast. A full number with area code goes through,
 * finishes the screen, and marks job as certified on the test server's User.
 */
package com.zalleza.loan.view.activity;

import static com.zalleza.loan.view.activity.PersonInfoActivityTest.editTexts;
import static com.zalleza.loan.view.activity.PersonInfoActivityTest.field;
import static com.zalleza.loan.view.activity.PersonInfoActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalleza.datamanager.model.JobModel;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.User;
import support.AppTest;

public class JobActivityTest extends AppTest {

    @Test
    public void theJobIsFilledAndSubmitted() {
        User user = logIn("13800000004");
        JobActivity activity = Robolectric.buildActivity(JobActivity.class).setup().get();
        // workSeniority fills only once the options arrive from the server, so no pick is tried
        // before then.
        idleUntil(() -> !((JobModel) field(activity, "job")).workSeniority.isEmpty());
        pick(activity, R.id.layout_years, 1);
        pick(activity, R.id.layout_job_state, 0);
        pick(activity, R.id.layout_current_workingtime, 0);
        pick(activity, R.id.layout_addr1, 0);
        pick(activity, R.id.layout_unit_character, 1);
        pick(activity, R.id.layout_workPositions, 0);
        pick(activity, R.id.layout_monthEarnings, 2);
        // editTexts gathers every EditText under the root view. The test takes the first three as
        // company name, address and unit phone, so their order in the layout matters.
        List<EditText> fields = editTexts(activity.findViewById(R.id.submit).getRootView());
        fields.get(0).setText("北京某某科技有限公司");
        fields.get(1).setText("建国门外大街1号");
        fields.get(2).setText("12");

        activity.findViewById(R.id.submit).performClick();
        assertEquals("请填写正确的单位电话", ShadowToast.getTextOfLatestToast());
        // Only the phone changes here. The other fields and picks keep their earlier values.
        fields.get(2).setText("010-65001234");
        activity.findViewById(R.id.submit).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(user.certified.contains("job"));
    }
}

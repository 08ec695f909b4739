/*
 * With a name and ID number on record, the screen fills in the name itself and locks the field.
 * Tapping auth must finish the screen and set the server user's sesame flag and "zmauth".
 */
package com.zalleza.loan.view.activity;

import static com.zalleza.loan.view.activity.PersonInfoActivityTest.editTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;
import support.AppTest;

public class SesameActivityTest extends AppTest {

    @Test
    public void theRealNameOnRecordIsAuthorised() {
        User user = logIn("13800000006");
        user.realName = "张三";
        user.idcardNum = "110105199001011232";
        SesameActivity activity = Robolectric.buildActivity(SesameActivity.class).setup().get();
        // The name field is taken as the first EditText under the auth button's root view.
        EditText name = editTexts(activity.findViewById(R.id.auth).getRootView()).get(0);
        idleUntil(() -> "张三".equals(name.getText().toString()));
        assertFalse(name.isEnabled());

        activity.findViewById(R.id.auth).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(user.sesameAuthorized);
        assertTrue(user.certified.contains("zmauth"));
    }
}

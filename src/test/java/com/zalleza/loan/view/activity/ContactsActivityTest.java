/*
 * Fills in and submits the contacts form. The relation for each of the two contacts is picked from
 * a list. Each phone number comes back from a contacts-picker result whose cursor gives the number
 * and the name. The test borrows field and pick from PersonInfoActivityTest and waits for the
 * relation options to load from the test server. It checks that two contacts with one number are
 * refused, then that distinct numbers are submitted and recorded on the server's User.
 */
package com.zalleza.loan.view.activity;

import static com.zalleza.loan.view.activity.PersonInfoActivityTest.field;
import static com.zalleza.loan.view.activity.PersonInfoActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalleza.datamanager.model.UserContactV3Model;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import server.User;
import support.AppTest;

public class ContactsActivityTest extends AppTest {

    @Test
    public void contactsArePickedAndSubmitted() {
        User user = logIn("13800000005");
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // familyTies fills only once the options load from the server, so picking before then
        // would find no entries.
        idleUntil(() -> !((UserContactV3Model) field(activity, "contacts")).familyTies.isEmpty());
        pick(activity, R.id.ll_family_gx, 0);
        pick(activity, R.id.ll_other_gx, 1);
        pickPhone(activity, R.id.ll_family_tel, "138 0013 8000", "李四");
        // The two numbers differ only in spaces, dashes and the +86 prefix, and the submit below
        // is expected to be refused. So the test expects the screen to treat them as one number.
        pickPhone(activity, R.id.ll_other_tel, "+86 138-0013-8000", "王五");

        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("两位联系人的手机号不能相同", ShadowToast.getTextOfLatestToast());
        // Replacing only the second contact's number with a different one is enough for the submit
        // to go through.
        pickPhone(activity, R.id.ll_other_tel, "139 0013 9000", "王五");
        activity.findViewById(R.id.submit_btn).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(user.certified.contains("contacts"));
    }

    /** The phone's contacts app answers with the contact the user chose. */
    private static void pickPhone(ContactsActivity activity, int row, final String number, final String name) {
        activity.findViewById(row).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Each contact gets its own content URI, built from the name's hash so the two contacts
        // differ. The URI only has to match the one setCursor is given.
        Uri contact = Uri.parse("content://com.android.contacts/data/" + name.hashCode());
        // The resolver answers a query on that URI with this cursor. moveToFirst reports a row,
        // column 0 gives the number, any other column gives the name, and close does nothing.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? number : name;
            }

            @Override
            public void close() {
            }
        });
        // The result carries the contact URI as its data, which the screen then queries to read
        // the number and the name.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
    }
}

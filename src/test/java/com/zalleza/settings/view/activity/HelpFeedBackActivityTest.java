/*
 * Drives the help-and-feedback screen as reached from the mine page of a logged-in user. It checks
 * that each row starts the expected intent and that a feedback typed into the dialog reaches the
 * local server. The helpers find the dialog's text field by type, and tap a row and then read back
 * the intent Robolectric recorded for it.
 */
package com.zalleza.settings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.renrenhua.R;
import com.zalleza.datamanager.WebUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.User;
import support.AppTest;
import support.MinePage;

public class HelpFeedBackActivityTest extends AppTest {

    /**
     * Depth-first search that returns the first EditText in the view tree, or null when there is
     * none. The dialog's field is found by its type, not by an id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Started activities are only recorded by the shadow, not launched, so this returns the oldest
     * unread recorded intent. After a tap that starts something, that is the tap's own intent; a
     * tap that starts nothing gives null, or an intent left unread earlier.
     */
    private static Intent tap(HelpFeedBackActivity help, int id) {
        help.findViewById(id).performClick();
        return shadowOf(help).getNextStartedActivity();
    }

    @Test
    public void theRowsDialMailAndOpenTheirPagesAndAFeedbackIsSent() {
        User user = logIn("13800000110");
        HelpFeedBackActivity help = Robolectric.buildActivity(HelpFeedBackActivity.class,
                new MinePage(user).tap(R.id.layout_helper)).setup().get();
        Intent dial = tap(help, R.id.phone_button);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
        assertEquals("mailto:service@renrenhua.com", tap(help, R.id.customer_email).getDataString());
        assertEquals(WebUrls.alipayRepayUrl, tap(help, R.id.ll_alipay).getStringExtra("url"));
        assertEquals(server.url() + HelpFeedBackActivity.PROBLEM_PATH, tap(help, R.id.problem).getStringExtra("url"));

        help.findViewById(R.id.feedback_rl).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("希望增加更长的借款期限");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The feedback is sent asynchronously. Waiting for the thank-you toast means the server
        // has answered before its stored feedback is read.
        idleUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望增加更长的借款期限", user.feedback.get(0));
    }
}

/*
 * Fills in the personal-info screen as a user would and checks what the server stores; its helpers
 * are shared with other tests. The screen's model is read by reflection through field(), because
 * the test waits on values the screen keeps privately: loaded options, the uploaded ID photo key
 * and the picked address. A generated JPEG is handed back as the capture result and each picker is
 * turned with pick(). A too-short street is refused with a toast, while a valid one saves,
 * finishes the screen and marks the server user "personal".
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cytalin.liveness.sample.idcard_captor.SampleIdcardCaptorActivity;
import com.zalleza.datamanager.model.PersonInfoModelV3;
import com.zalleza.loan.R;
import com.zalleza.widget.WheelView.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.User;
import support.AppTest;

public class PersonInfoActivityTest extends AppTest {

    @Test
    public void personalInfoIsFilledWithThePickersAndSubmitted() throws Exception {
        User user = logIn("13800000002");
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The picker lists come from the server; picking before they arrive would find empty
        // wheels.
        idleUntil(() -> !personInfo(activity).education.isEmpty());

        activity.findViewById(R.id.takePicture).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(SampleIdcardCaptorActivity.class.getName(), capture.getComponent().getClassName());
        // Delivered as if the capture screen returned RESULT_OK with the JPEG bytes under "image";
        // the screen then uploads them and keeps the returned key.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("image", jpeg()));
        idleUntil(() -> personInfo(activity).idCardKey.contains("/static/idcard.png"));

        pick(activity, R.id.layout_years, 1);
        pick(activity, R.id.layout_job_state, 0);
        pick(activity, R.id.layout_edu, 3);
        pick(activity, R.id.layout_marry, 1);
        pick(activity, R.id.layout_addr1, 0);
        // Item 0 of the address picker yields province, city and district joined with no
        // separator.
        assertEquals("北京市北京市东城区", personInfo(activity).userInfo.address0);

        View submit = activity.findViewById(R.id.submit_btn);
        // The street is taken as the first EditText in view order below the root.
        EditText street = editTexts(submit.getRootView()).get(0);
        street.setText("东路1号");
        submit.performClick();
        assertEquals("请填写正确的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        street.setText("东直门南大街1号");
        submit.performClick();
        idleUntil(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user.certified.contains("personal"));
        // The server keeps the three address parts joined by "****", with the street after "####".
        assertEquals("北京市****北京市****东城区####东直门南大街1号", user.address);
        assertEquals(personInfo(activity).idCardKey, user.idPhotoKey);
    }

    /** Opens the picker behind the row, turns its first wheel to the item and confirms. */
    static void pick(FragmentActivity activity, int row, int item) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest fragment is taken as the picker just opened, so no other fragment may be
        // added between the click and this line.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
        ((WheelView) dialog.getView().findViewById(R.id.wheel_first)).setCurrentItem(item);
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        // Idled again so the confirm's result is applied before the next pick or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PersonInfoModelV3 personInfo(PersonInfoActivity activity) {
        return field(activity, "personInfo");
    }

    /** A screen's model, which the screen keeps to itself. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so a field declared in a
            // superclass is not found and ends as an AssertionError.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked; a wrong T fails with ClassCastException where the caller
            // assigns the result.
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text fields of a screen, in the order they show. */
    static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        // Searches depth first in child order, which is the order the views show.
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real encoded JPEG of an all-black 64 × 40 image, so the capture result carries valid
        // image bytes.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}

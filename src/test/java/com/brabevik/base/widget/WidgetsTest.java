/*
 * Checks two widgets hosted in a FragmentActivity. As progress rises, MySeekBar must move its
 * floating label right and fade its end label, while the start label stays fully opaque. A
 * Dialoger dialog, shown as a fragment tagged Dialoger, must be gone after the activity is
 * recreated. Both tests idle the main looper so that layout passes and fragment transactions
 * posted there run before the checks.
 */
package com.brabevik.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void seekBarLabelsFollowTheThumb() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MySeekBar bar = new MySeekBar(activity);
        activity.setContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the posted layout pass, so the floating label has a real left edge to compare
        // against.
        shadowOf(Looper.getMainLooper()).idle();

        TextView floatText = bar.getFlTextView();
        int left = floatText.getLeft();
        // Moving to 90 must move the label right of where it sat before. The start label keeps
        // alpha exactly 1, while the end label drops below 1.
        bar.setProgress(90);
        assertTrue(floatText.getLeft() > left);
        assertEquals(1f, bar.findViewById(R.id.tv_start).getAlpha(), 0f);
        assertTrue(bar.getTv_end().getAlpha() < 1f);
    }

    @Test
    public void dialogRebuiltAfterRotationCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Dialoger.createDefault(controller.get()).setMessage("确定退出吗？").setPositiveButton("确定", null).showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // showDialog adds the dialog as a fragment tagged Dialoger, which is findable once the
        // pending transaction has run.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("Dialoger"));

        // Fragments normally come back under their tags when an activity is recreated, so finding
        // none afterwards shows the dialog is closed rather than restored.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("Dialoger"));
    }
}

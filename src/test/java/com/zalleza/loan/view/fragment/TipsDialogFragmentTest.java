/*
 * Shows the tips dialog on MainActivity with a picture and a link from the test server. Once the
 * picture loads, tapping it must start WebActivity with the link and remove the dialog, whose tag
 * is "tipDialog".
 */
package com.zalleza.loan.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.web.WebActivity;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

public class TipsDialogFragmentTest extends AppTest {

    @Test
    public void showsItsPictureAndATapOpensItsLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("picUrl", server.url() + "/static/banner1.png");
        args.putString("clickUrl", server.url() + "/rrhh5/#/about231");
        TipsDialogFragment tips = TipsDialogFragment.newInstance(main, args);
        tips.show2();
        // Idled so the dialog is shown before getDialog() is read.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView banner = (ImageView) tips.getDialog().findViewById(R.id.banner);
        // The picture arrives asynchronously.
        idleUntil(() -> banner.getDrawable() != null);
        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "/rrhh5/#/about231", next.getStringExtra("url"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tipDialog"));
    }
}

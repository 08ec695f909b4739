/*
 * Checks the deep-link routing screen in three ways. A browsable VIEW intent with the rrh scheme
 * must resolve to RouteDispathActivity through the manifest. The activity started by that intent
 * must open the screen the link's path names and then finish itself. The static dispatch method,
 * called with the application as context, must map known page paths to their screens.
 */
package com.brabevik.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.renrenhua.MainActivity;
import com.zalleza.datamanager.AppConstants;
import com.zalleza.loan.view.activity.AuthListActivity;
import com.zalleza.settings.view.activity.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

public class RouteDispathActivityTest extends AppTest {

    @Test
    public void rrhLinkOpensItsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rrh://www.lendapp.example/credit/myCertification"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the package manager. So this fails if the manifest's intent
        // filter for the scheme, host or BROWSABLE category stops matching the link.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RouteDispathActivity.class.getName(), taker.activityInfo.name);

        // Only create() is run, so the test expects the routing to happen there: the next screen
        // is started and finish() is called before any later lifecycle step.
        ActivityController<RouteDispathActivity> controller = Robolectric.buildActivity(RouteDispathActivity.class, link).create();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AuthListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void messageAndHomePagePathsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts made with the application as context are recorded on the application's shadow.
        // Each getNextStartedActivity call consumes one, so the two checks read the two starts in
        // order.
        RouteDispathActivity.dispatch(app, AppConstants.PagePaths.msgListPath);
        assertEquals(MessageListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RouteDispathActivity.dispatch(app, AppConstants.PagePaths.homepagePath);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

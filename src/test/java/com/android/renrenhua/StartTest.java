/*
 * Drives the app's start under Robolectric. launch builds the splash screen, advances the main
 * looper in 100 ms steps until the splash finishes or shows a dialog, then returns the next
 * activity it started. follow checks that an intent names the expected class and builds that
 * activity from it. Tests chain the two to walk from the splash to the guide or the main screen,
 * drive the update dialog and its download, run the download service on its own thread, and see
 * which screens get sent to login. The server field, logIn and idleUntil come from AppTest.
 */
package com.android.renrenhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.renrenhua.activity.account.LoginActivity;
import com.android.renrenhua.activity.splash.GuideActivity;
import com.android.renrenhua.activity.splash.SplashActivity;
import com.android.renrenhua.activity.update.ApkDownloadService;
import com.android.renrenhua.fragment.Home2Fragment;
import com.android.renrenhua.fragment.MineFragment;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.zalleza.datamanager.storage.StorageManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import support.AppTest;

/**
 * The app's start: Splash, the guide on the first start, the main screen with its two pages.
 */
public class StartTest extends AppTest {

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    public static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        // A null intent means nothing was started, and the class check catches a route to the
        // wrong screen before it is built.
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so the
        // result is a resumed screen built from the given intent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Launches the app and waits for the version answer and Splash's pause. */
    static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> {
            // Each check advances the looper clock by 100 ms, so posted delays such as the splash
            // pause run out. The wait ends when the splash finishes or any dialog appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing() || ShadowDialog.getLatestDialog() != null;
        });
        // getNextStartedActivity consumes the intent, so a second call returns null.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        GuideActivity guide = follow(launch(), GuideActivity.class);
        Button go = (Button) guide.findViewById(R.id.guide_indicate_btn);
        assertEquals(View.GONE, go.getVisibility());
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guide_indicate_view)).getChildAt(0);
        // The button stays gone until the pager reaches page index 2.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        // Tapping the button stores "true" under isLearned3, the key the later-start test sets so
        // the guide is skipped.
        assertEquals("true", StorageManager.getStorage().get("isLearned3", String.class));
        follow(shadowOf(guide).getNextStartedActivity(), MainActivity.class);
    }

    @Test
    public void laterStartsGoStraightToTheMainScreenWithTheServersData() {
        StorageManager.getStorage().put("isLearned3", "true");
        MainActivity main = follow(launch(), MainActivity.class);
        // Index 0 is the home page and index 1 the mine page, in the order the fragment manager
        // holds them.
        Home2Fragment home = (Home2Fragment) main.getSupportFragmentManager().getFragments().get(0);
        ViewPager banner = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.bannerCover)).getChildAt(0);
        TextView period = (TextView) home.getView().findViewById(R.id.period1);
        RecyclerView goods = (RecyclerView) home.getView().findViewById(R.id.rlTabHome1);
        // The goods list and the period text both fill from server answers, so the wait lasts
        // until the list has two items and the period is non-empty.
        idleUntil(() -> goods.getAdapter().getItemCount() == 2 && period.getText().length() > 0);
        assertEquals("7天", period.getText().toString());
        assertTrue("the server's two banners", banner.getAdapter().getCount() >= 2);

        main.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(1);
        // With no logged-in user, the mine page shows its login and register header.
        assertNotNull("logged out: the login header", mine.getView().findViewById(R.id.login));
        assertNotNull(mine.getView().findViewById(R.id.register));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndSkippingGoesOn() {
        // Raising the server's current version to 2 makes the splash offer an update instead of
        // moving straight on.
        server.currentVersion = 2;
        StorageManager.getStorage().put("isLearned3", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ButtonAlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本：修复问题，优化体验", ((TextView) update.findViewById(com.brabevik.base.R.id.message)).getText().toString());
        // The left button skips the update. Two seconds of looper time then let the splash go on
        // to the main screen.
        update.findViewById(com.brabevik.base.R.id.left_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        follow(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
    }

    @Test
    public void updatingNowDownloadsTheNewVersionAndOpensTheInstaller() {
        server.currentVersion = 2;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ButtonAlertDialog);
        // The right button starts the download at once.
        ShadowDialog.getLatestDialog().findViewById(com.brabevik.base.R.id.right_button).performClick();
        // peek leaves the intent in place, so the get below still returns it.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is expected in the app's external files directory, and a length of 3000 shows
        // the whole server file was written.
        assertEquals(3000, new java.io.File(splash.getExternalFilesDir(null), "sampleapp_2.apk").length());
    }

    @Test
    public void aBackgroundDownloadThatFailsEndsItsService() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // The service runs with a connected Wi-Fi network reported as active.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // create alone doesn't handle an intent; the test calls onHandleIntent itself, below.
        ApkDownloadService service = Robolectric.buildIntentService(ApkDownloadService.class).create().get();
        Intent download = new Intent().setData(Uri.parse(server.url() + "/static/sampleapp_2.apk")).putExtra("name", "sampleapp_2.apk");
        // onHandleIntent is called by reflection on a separate thread, because it keeps running
        // until the download ends. The thread is a daemon, so a stuck worker doesn't keep the JVM
        // alive.
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, download)));
        worker.setDaemon(true);
        worker.start();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Waits until the service has queued exactly one download with the DownloadManager.
        idleUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        // Marking that download failed is the only thing that lets the worker return.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        worker.join(5000);
        // join waits up to 5 s; a worker that is still alive means the service never ended after
        // the failure.
        assertFalse(worker.isAlive());
    }

    @Test
    public void interceptorsRunOnResumeUnlessCleared() {
        // no token: a guarded screen goes to the login route and closes
        RrhActivity guarded = Robolectric.buildActivity(RrhActivity.class).setup().get();
        // The guarded screen finishes itself during setup, because no token is set.
        assertTrue(guarded.isFinishing());
        follow(shadowOf(guarded).getNextStartedActivity(), LoginActivity.class);
        // @Clear(AuthInterceptor) lets the main screen through
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // with a token the guarded screen stays
        logIn("13800000001");
        assertFalse(Robolectric.buildActivity(RrhActivity.class).setup().get().isFinishing());
    }
}

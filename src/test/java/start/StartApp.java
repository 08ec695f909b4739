/*
 * Walks the app from the splash screen through the guide pages to the main screen's home and mine
 * pages. It runs against the local server and saves a PNG of each screen. Each next activity is
 * built from the intent the previous one recorded. settle gives timers and network answers
 * wall-clock time to arrive, and the native graphics mode makes drawing produce real pixels.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.activity.splash.GuideActivity;
import com.android.renrenhua.activity.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import support.AppTest;

/**
 * Starts the app as a user would, against the server replacement on this machine, and writes a
 * picture of each screen it reaches to target/screens: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    /**
     * Count of pictures taken so far, prefixed to each file name so the files sort in capture
     * order: 1-splash, 2-guide, 3-guide-last.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        picture(splash, "splash");
        settle(1500);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        picture(guide, "guide");
        ((ViewPager) ((ViewGroup) guide.findViewById(R.id.guide_indicate_view)).getChildAt(0)).setCurrentItem(2);
        picture(guide, "guide-last");
        guide.findViewById(R.id.guide_indicate_btn).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        settle(3000);
        picture(main, "home");
        // Page 1 is the mine page, the same index MinePage uses.
        main.setCurrentPage(1);
        settle(2000);
        picture(main, "mine");
    }

    /** Lets the server's answers, the pictures and the screens' timers arrive. */
    private static void settle(long millis) {
        // Waits a fixed wall-clock time with no condition to meet. Each turn advances the paused
        // looper's clock by 100 ms but sleeps only 50 ms. settle(1500) therefore takes at most 30
        // turns, which is up to 3000 ms of main-looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing the test.
                return;
            }
        }
    }

    private void picture(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view's last layout. Bitmap.createBitmap throws for a width
        // or height of zero, so the screen must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, ++shot + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Builds the main activity, switches it to the mine page and waits until the session holds the
 * given user's profile. Tests thus start from that page with the server's data loaded. tap then
 * clicks a view in the fragment and returns the intent it started.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.fragment.MineFragment;
import com.zalleza.datamanager.UserSession;

import org.robolectric.Robolectric;

import server.User;

/**
 * The main screen on its mine page, with the logged-in user's info arrived from the server.
 */
public final class MinePage {
    public final MainActivity main;
    public final MineFragment mine;

    public MinePage(User user) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The mine fragment is expected at index 1 of the fragment manager's list, matching page
        // 1.
        mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The wait ends when the session profile's mobile equals the user's phone, which means the
        // profile answer has arrived.
        AppTest.idleUntil(() -> user.phone.equals(UserSession.getInstance().getPersonModel().mobile));
    }

    /** Taps the view and answers the screen it started, as the system would start it. */
    public Intent tap(int id) {
        View view = mine.getView().findViewById(id);
        view.performClick();
        // Runs the click's posted work before the recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}

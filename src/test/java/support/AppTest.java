/*
 * Base for the app tests. Before each test it points the app at the shared local server, empties
 * that server, clears process-wide singletons and the HTTP token, and grants the permissions the
 * screens ask for. Subclasses then log a server user in. They use settle or idleUntil to pump the
 * paused main looper while answers from OkHttp's threads arrive.
 */
package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import app.http.HttpClient;

import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.UserSession;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.RrhServer;
import server.User;

/**
 * A test of the app as it starts on a device: the server replacement on this machine, a new
 * process's state, and the permissions the user grants.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server instance serves all tests, and it is reset before each one.
     */
    protected RrhServer server;

    @Before
    public void setUpApp() {
        server = RrhServer.shared();
        server.reset();
        AppConfig.baseUrl = server.url();
        Reset.singletons();
        // Overwrites any token an earlier test's login left in HttpApi.
        HttpApi.setToken("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    /** A user of the server, logged in as the app would be after the login screen. */
    protected User logIn(String phone) {
        // Every user gets the same password. The token the server returns is put in the session,
        // as the login screen would store it.
        User user = server.createUser(phone, "abc12345");
        UserSession.getInstance().setToken(server.login(user));
        return user;
    }

    /** Runs the main thread until no request to the server is under way and nothing is left to run. */
    public static void settle() {
        // Reads the private client field by reflection to reach OkHttp's dispatcher. The looper
        // alone cannot tell whether a request is still running on a background thread.
        OkHttpClient client = ReflectionHelpers.getField(HttpClient.getInstance(), "client");
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Both conditions must hold together. A finished call whose callback is still queued
            // leaves the looper busy, and an idle looper with a running call means an answer is
            // still to come.
            return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the main thread until the condition holds, as the answers of the server arrive. */
    public static void idleUntil(BooleanSupplier condition) {
        // There is a 30-second wall-clock limit. The condition is tested before any idle, so one
        // already true returns without running the looper.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The main looper is paused, so callbacks posted from the network threads run only
            // here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

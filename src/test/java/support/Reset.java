/*
 * Clears static singleton fields of the app and its libraries by reflection, so each test builds
 * them anew as a new process would. FileProvider's cache is given a new empty map rather than
 * null.
 */
package support;

import android.support.v4.content.FileProvider;

import com.brabevik.umeng.ShareManager;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.storage.StorageManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Each Robolectric test gets a new application; the app's process-wide singletons are made anew
 * for it, as in a new process.
 */
public final class Reset {
    private Reset() {
    }

    public static void singletons() {
        set(StorageManager.class, "storage", null);
        set(UserSession.class, "instance", null);
        set(ShareManager.class, "instance", null);
        set(FileProvider.class, "sCache", new HashMap<>());
        // Screens of earlier tests are never destroyed: a new bus leaves them unsubscribed.
        set(EventBus.class, "defaultInstance", null);
    }

    /**
     * Works only on static fields, since the target object passed is null. A missing field fails
     * the test with an AssertionError.
     */
    public static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

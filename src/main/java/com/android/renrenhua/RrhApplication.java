/*
 * Startup wiring for the whole app. onCreate sets the global context, then storage, then the HTTP
 * client, then hands the HTTP layer the token saved in the session, then starts the router, and
 * last registers this object as the app's callbacks. Screens reach this object through those
 * callbacks. They push and pop themselves on a list of open screens, whose last entry counts as
 * the top, and they share one interceptor chain.
 */
package com.android.renrenhua;

import android.app.Activity;
import android.app.Application;

import app.http.HttpClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevik.base.activity.AppCallbacks;
import com.brabevik.base.activity.AppHolder;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.plugins.permission.InterceptorChain;
import com.brabevik.base.plugins.permission.interceptor.LocationInterceptor;
import com.brabevik.base.plugins.permission.interceptor.StorageInterceptor;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets up storage, the HTTP client with the saved login, the router, and the callbacks
 * every screen uses (the interceptors it runs on resume, the stack of open screens).
 */
public class RrhApplication extends Application implements AppCallbacks {
    /**
     * One chain is built for the whole process and is handed to every caller, so state that an
     * interceptor keeps is shared by all screens.
     */
    private final InterceptorChain interceptors = new InterceptorChain(
            new AuthInterceptor(), new StorageInterceptor(), new LocationInterceptor());
    /**
     * Screens in the order they registered. The last entry is the top.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so that they can already reach the context through
        // AppContext.
        AppContext.context = this;
        StorageManager.init(this);
        HttpClient.init(this).build();
        // Read after the storage and client setup above, so that a login restored from storage is
        // already on the first request.
        HttpApi.setToken(UserSession.getInstance().getToken());
        ARouter.init(this);
        // Registered last, so callbacks only start once everything above is ready.
        AppHolder.setCallbacks(this);
    }

    @Override
    public InterceptorChain getInterceptors() {
        return interceptors;
    }

    @Override
    public Activity getTaskTopActivity() {
        // Null when no screen is registered. Callers must check for that.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void removeTaskTop() {
        Activity top = getTaskTopActivity();
        if (top != null) {
            // Taken off the list before finish, so that getTaskTopActivity already returns the
            // screen underneath.
            activities.remove(top);
            top.finish();
        }
    }

    /** Push messages come from no service here, so there are no tags to set up. */
    @Override
    public void initPushTags() {
    }

    @Override
    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }
}

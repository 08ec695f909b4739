/*
 * Stores the cookies that DispatcherInterceptor receives and gives back those that match each
 * later request URL. Each store or drop is mirrored by name into HttpManager's map. cancelAll
 * empties both stores at once.
 */
package app.http.interceptor.dispatcher;

import android.content.Context;

import app.http.client.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets, to send them back with each later request to it.
 */
public class RequestDispatcher {
    private final Context context;
    private final Map<String, Cookie> cookies = new ConcurrentHashMap<>();

    public RequestDispatcher(Context context) {
        this.context = context;
    }

    /** Keeps a cookie set for the url, or drops it when it has expired. */
    public void dispatch(HttpUrl url, Cookie cookie) {
        // For example, domain "h", path "/" and name "sid" give "h/;sid". The same name under
        // another path is stored apart, but HttpManager keeps only the last value for that name.
        String key = cookie.domain() + cookie.path() + ";" + cookie.name();
        // An expiry in the past is how a server deletes a cookie, so the cookie is dropped from
        // both maps rather than stored.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookies.remove(key);
            HttpManager.me().getCookies().remove(cookie.name());
        } else {
            cookies.put(key, cookie);
            HttpManager.me().getCookies().put(cookie.name(), cookie.value());
        }
    }

    public List<Cookie> cookiesFor(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            // The expiry is checked again here because a stored cookie may have run out since it
            // was kept.
            if (cookie.matches(url) && cookie.expiresAt() >= System.currentTimeMillis()) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    public void cancelAll() {
        cookies.clear();
        HttpManager.me().getCookies().clear();
    }
}

/*
 * A process-wide map from cookie name to value, filled and cleared by RequestDispatcher.
 */
package app.http.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the session cookies the server has set, by name, so that the web pages can be given them.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    /**
     * A concurrent map, because network threads write while other code reads.
     */
    private final Map<String, String> cookies = new ConcurrentHashMap<>();

    public static HttpManager me() {
        return INSTANCE;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }
}

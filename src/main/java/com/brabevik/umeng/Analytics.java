/*
 * Builds a map of event attributes and writes the event id and the map to the log; the context is
 * not used.
 */
package com.brabevik.umeng;

import android.content.Context;

import com.zalleza.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the app's events: the page or control, and what happened. The analytics SDK behind it is
 * not served here, so the events go to the log.
 */
public class Analytics {

    public static void onEvent(Context context, String eventId, String key, String value) {
        // A single key and value become a one-entry map for the other overload.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put(key, value);
        onEvent(context, eventId, attributes);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Logger.info("event " + eventId + " " + attributes);
    }
}

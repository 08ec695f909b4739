/*
 * Reads the screen class's @Clear and filters the given interceptors by exact class, keeping their
 * order.
 */
package com.brabevik.base.plugins.permission.annotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the interceptors a screen runs: all, less those its @Clear names.
 */
public class InterceptorBuilder {
    public static final Interceptor[] NULL_INTERS = new Interceptor[0];

    public static Interceptor[] build(Interceptor[] all, Class<?> activityClass) {
        Clear clear = activityClass.getAnnotation(Clear.class);
        if (clear == null) {
            // With no annotation, the input array itself is returned.
            return all;
        }
        if (clear.value().length == 0) {
            return NULL_INTERS;
        }
        List<Class<? extends Interceptor>> cleared = Arrays.asList(clear.value());
        List<Interceptor> kept = new ArrayList<>();
        for (Interceptor interceptor : all) {
            // Matching is by exact class, so a subclass of a cleared class is kept. With
            // @Clear(LocationInterceptor.class) and [StorageInterceptor, LocationInterceptor],
            // only StorageInterceptor stays.
            if (!cleared.contains(interceptor.getClass())) {
                kept.add(interceptor);
            }
        }
        return kept.toArray(NULL_INTERS);
    }
}

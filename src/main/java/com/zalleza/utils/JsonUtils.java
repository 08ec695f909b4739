/*
 * Wraps one shared Gson instance that turns objects into JSON text and back, either by class or by
 * a full generic Type.
 */
package com.zalleza.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * JSON text to and from objects, through Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** Whether a value of the given type can be held by the given class, e.g. a List. */
    public static boolean isAssignable(Type type, Class<?> to) {
        // The raw type drops generic arguments, so a List<String> type checks as List:
        // isAssignable(thatType, Collection.class) is true.
        return to.isAssignableFrom(TypeToken.get(type).getRawType());
    }
}

package com.zalleza.datamanager.storage;

import com.google.gson.reflect.TypeToken;

/**
 * The class-based overloads key on the simple class name, so a value written with put(Object) is
 * read back with get(Class).
 */
public interface Storage {

    /** append or reset */
    boolean put(String key, Object value);

    /** using value`s ClassName as key, append or reset*/
    boolean put(Object value);

    /** set to empty string*/
    boolean reset(String key);

    /** set to empty string*/
    boolean reset(Object value);

    /**  put */
    boolean store(String key, Object value);

    /** put */
    boolean save(Object value);

    /** using value`s ClassName as key */
    <T> T get(Class<T> type);

    /** bean */
    <T> T get(String key, Class<T> type);

    /** generic type */
    <T> T get(String key, TypeToken<T> type);

}

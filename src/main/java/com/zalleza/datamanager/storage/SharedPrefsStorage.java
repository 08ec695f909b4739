/*
 * Implements Storage on one private SharedPreferences file, keeping each value as a JSON string
 * under a key. Writes turn the value into JSON with JsonUtils and commit it synchronously; reads
 * parse the string back, and an empty or missing string stands for no value. The overloads without
 * a key use the simple name of the object's class as the key, so two classes with the same simple
 * name share one entry. store and save only forward to put.
 */
package com.zalleza.datamanager.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalleza.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class SharedPrefsStorage implements Storage {
    private SharedPreferences prefs = null;
    private final Context context;

    public SharedPrefsStorage(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("_t12config", Context.MODE_PRIVATE);
    }

    @Override
    public boolean put(String key, Object value) {
        boolean result = false;
        try {
            // An empty or null key stores nothing and returns false. Any exception from
            // serialising or writing is swallowed and also leaves false. Otherwise the result is
            // true once commit has been called, whatever commit returns.
            if (!TextUtils.isEmpty(key)) {
                String json = JsonUtils.toJson(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.putString(key, json);
                editor.commit();
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean put(Object value) {
        // A null value throws NullPointerException here, before put is reached.
        return put(value.getClass().getSimpleName(), value);
    }

    @Override
    public boolean reset(String key) {
        // An empty string, not its JSON form, so that the getters read it as no value.
        return !TextUtils.isEmpty(key) && prefs.edit().putString(key, "").commit();
    }

    @Override
    public boolean reset(Object value) {
        return reset(value.getClass().getSimpleName());
    }

    @Override
    public boolean store(String key, Object value) {
        return put(key, value);
    }

    @Override
    public boolean save(Object value) {
        return put(value);
    }

    @Override
    public <T> T get(Class<T> classOfT) {
        return get(classOfT.getSimpleName(), classOfT);
    }

    @Override
    public <T> T get(String key, Class<T> classOfT) {
        try {
            if (!TextUtils.isEmpty(key)) {
                // A missing key and a reset key both read as an empty string and yield null, as
                // does any exception while parsing.
                String json = prefs.getString(key, "");
                if (!TextUtils.isEmpty(json)) {
                    return JsonUtils.fromJson(json, classOfT);
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }


    /**
     * Normalizes "{}" / "[]" so that the stored value matches the requested type.
     */
    @Override
    public <T> T get(String key, TypeToken<T> type) {
        String json = prefs.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            final Type typeToken = type.getType();
            // Non-empty stored text is swapped to fit the requested type: {} becomes [] for a List
            // type, and [] becomes {} for any other type. For example, a stored {} asked for as a
            // List of strings parses as an empty list.
            if (JsonUtils.isAssignable(typeToken, List.class)) {
                //判断是否是List
                if ("".equals(json) || json == null)
                    json = "[]";
                else if ("{}".equals(json)) {
                    json = "[]";
                }
            } else {
                if ("".equals(json) || json == null)
                    json = "{}";
                else if ("[]".equals(json)) {
                    json = "{}";
                }
            }
            return JsonUtils.fromJson(json, typeToken);
        }
    }
}

package com.welbera.startup.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Values kept across launches in shared preferences, such as the signed-in user ("user_info"), and
 * the history data: the last loaded page of each list, shown at once on the next visit before
 * fresh data arrives. Values are stored by Java serialization, so anything stored must be
 * Serializable (strings, the domain classes, ArrayList...). The history data is kept apart, so
 * that {@link #clearHistoryData} drops it on sign-out or when the cache is cleared without
 * touching the other values.
 */
public class PreferencesUtil {

    private static final String PREFERENCES_NAME = "startup_preferences";
    private static final String HISTORY_NAME = "startup_history";

    private PreferencesUtil() {
    }

    /**
     * Stores the value under the key; null removes the key.
     *
     * @throws IllegalArgumentException if the value can't be serialized
     */
    public static void setPreferences(Context context, String key, Object value) {
        put(getPrefs(context, PREFERENCES_NAME), key, value);
    }

    /**
     * The value stored under the key, or null if there is none (or it can no longer be read, for
     * example after its class changed).
     */
    public static <T> T getPreferences(Context context, String key) {
        return get(getPrefs(context, PREFERENCES_NAME), key);
    }

    /**
     * The string stored under the key, or null if there is none. A stored non-string value is
     * given in its toString form.
     */
    public static String getStringPreferences(Context context, String key) {
        Object value = getPreferences(context, key);
        return value == null ? null : value.toString();
    }

    /**
     * Stores the last loaded items of a list under the key; null removes them.
     */
    public static void setHistoryData(Context context, String key, List<?> data) {
        put(getPrefs(context, HISTORY_NAME), key, data);
    }

    /**
     * The items stored under the key by {@link #setHistoryData}, or null.
     */
    public static <T> T getHistoryData(Context context, String key) {
        return get(getPrefs(context, HISTORY_NAME), key);
    }

    /**
     * Drops all history data.
     */
    public static void clearHistoryData(Context context) {
        getPrefs(context, HISTORY_NAME).edit().clear().apply();
    }

    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void put(SharedPreferences prefs, String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException("Not serializable: " + value.getClass().getName());
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            // Also thrown for a collection holding something that is not serializable.
            throw new IllegalArgumentException("Cannot store " + key, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(SharedPreferences prefs, String key) {
        String encoded = prefs.getString(key, null);
        if (encoded == null) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            return (T) in.readObject();
        } catch (Exception e) {
            // Unreadable: written by an older version of the class, or damaged. It is dropped.
            prefs.edit().remove(key).apply();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

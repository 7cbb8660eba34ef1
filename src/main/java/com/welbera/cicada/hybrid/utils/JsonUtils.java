package com.welbera.cicada.hybrid.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Turns the JSON parameters that pages send into objects. Gson is used because the parameter
 * classes are mostly private inner classes of the methods, which it fills field by field without
 * needing a no-arg constructor or setters.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * Returns null for null or empty text and for text that is not JSON of that shape, so callers
     * only need a null check. Keys without a matching field are ignored.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

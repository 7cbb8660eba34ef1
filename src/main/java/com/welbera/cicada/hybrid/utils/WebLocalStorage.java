/*
 * Backs the page's key-value storage with one SharedPreferences file per user, named
 * webview_storage_ plus the user id. getInstance rebuilds the instance when the current user id
 * differs from the cached one, so writes go to the current user's file.
 */
package com.welbera.cicada.hybrid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.AppContext;

public class WebLocalStorage {
    private static WebLocalStorage instance = null;
    private SharedPreferences storage = null;
    private String userId = null;

    private WebLocalStorage() {
        userId = String.valueOf(AppPreferences.getInstance().getUserId());
        storage = AppContext.getContext().getSharedPreferences("webview_storage_" + userId, Context.MODE_PRIVATE);
    }

    public static WebLocalStorage getInstance() {
        // The id is compared on every call, so a user switch takes effect at the next getInstance.
        if (instance == null || !instance.userId.equals(String.valueOf(AppPreferences.getInstance().getUserId()))) {
            instance = new WebLocalStorage();
        }
        return instance;
    }

    public void clearData() {
        // commit writes synchronously and clears only this user's file.
        storage.edit().clear().commit();
    }

    public void setStringValue(String key, String Value) {
        storage.edit().putString(key, Value).commit();
    }

    public void remove(String key) {
        storage.edit().remove(key).commit();
    }

    public String getStringValue(String key, String defaultString) {
        return storage.getString(key, defaultString);
    }
}

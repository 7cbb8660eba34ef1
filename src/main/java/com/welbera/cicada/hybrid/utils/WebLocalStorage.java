package com.welbera.cicada.hybrid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.AppContext;

public class WebLocalStorage {
    private static WebLocalStorage instance = null;
    private SharedPreferences storage = null;

    private WebLocalStorage() {
        storage = AppContext.getContext().getSharedPreferences("webview_storage_" + AppPreferences.getInstance().getUserId(), Context.MODE_PRIVATE);
    }

    public static WebLocalStorage getInstance() {
        if (instance == null) {
            instance = new WebLocalStorage();
        }
        return instance;
    }

    public void clearData() {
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

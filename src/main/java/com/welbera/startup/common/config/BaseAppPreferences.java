package com.welbera.startup.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbera.startup.common.AppContext;

/**
 * App-wide settings kept in one SharedPreferences file. The library itself needs only the login
 * token (it goes into every API call); the app's own preferences class extends this one and keeps
 * its values in the same file, so a token saved there is the one read here.
 */
public class BaseAppPreferences {
    private static final String PREFERENCES_NAME = "app_preferences";
    private static final String KEY_LOGIN_TOKEN = "login_token";

    private static BaseAppPreferences instance;

    protected BaseAppPreferences() {
    }

    public static synchronized BaseAppPreferences getInstance() {
        if (instance == null) {
            instance = new BaseAppPreferences();
        }
        return instance;
    }

    /** The token of the logged-in user, or "" when nobody is logged in. */
    public String getLoginToken() {
        return getPreferences().getString(KEY_LOGIN_TOKEN, "");
    }

    public void setLoginToken(String token) {
        getPreferences().edit().putString(KEY_LOGIN_TOKEN, token).apply();
    }

    /** The shared file, taken from the application context on each use. */
    protected SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}

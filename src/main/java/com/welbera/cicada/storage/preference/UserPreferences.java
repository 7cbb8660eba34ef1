package com.welbera.cicada.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbera.startup.common.AppContext;

/**
 * Settings about the user's account and chats, kept in their own file: {@link AppPreferences#clear()}
 * on logout does not touch them. The chat settings are kept per logged-in user.
 */
public class UserPreferences {

    private static final String PREFERENCES_NAME = "user_preferences";
    private static final String KEY_CUSTOM_TYPE = "custom_type";
    private static final String KEY_HAS_LOGOUT_IM = "has_logout_im";
    private static final String KEY_POP_BANNER_ID = "pop_banner_id";
    private static final String KEY_CHAT_SHIELD = "chat_shield_";

    private static UserPreferences instance;

    private UserPreferences() {
    }

    public static synchronized UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences();
        }
        return instance;
    }

    /**
     * The logged-in user's customer type, as in the login context; 0 until known.
     */
    public int getCustomType() {
        return getPreferences().getInt(KEY_CUSTOM_TYPE, 0);
    }

    public void setCustomType(int customType) {
        getPreferences().edit().putInt(KEY_CUSTOM_TYPE, customType).apply();
    }

    /**
     * Whether the user has been logged out of the IM service (so it need not be done again).
     */
    public boolean hasLogoutIm() {
        return getPreferences().getBoolean(KEY_HAS_LOGOUT_IM, false);
    }

    public void setHasLogoutIm(boolean hasLogoutIm) {
        getPreferences().edit().putBoolean(KEY_HAS_LOGOUT_IM, hasLogoutIm).apply();
    }

    /**
     * Whether the pop-up banner with this id is the one last shown.
     */
    public boolean hasShowPopBanner(long bannerId) {
        return getPreferences().getLong(KEY_POP_BANNER_ID, 0) == bannerId;
    }

    /**
     * Records the id of the pop-up banner shown; 0 forgets it, so the next banner shows again.
     */
    public void setHasShowPopBanner(long bannerId) {
        getPreferences().edit().putLong(KEY_POP_BANNER_ID, bannerId).apply();
    }

    /**
     * Whether the logged-in user has shielded (muted) the chat with this user or group.
     */
    public boolean getChatShieldStatus(String chatId) {
        return getPreferences().getBoolean(chatShieldKey(chatId), false);
    }

    public void setChatShieldStatus(String chatId, boolean shield) {
        getPreferences().edit().putBoolean(chatShieldKey(chatId), shield).apply();
    }

    private String chatShieldKey(String chatId) {
        return KEY_CHAT_SHIELD + AppPreferences.getInstance().getUserId() + "_" + chatId;
    }

    private SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}

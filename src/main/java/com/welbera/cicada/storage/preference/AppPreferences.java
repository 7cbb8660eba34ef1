package com.welbera.cicada.storage.preference;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.splash.domain.WelcomeData;
import com.welbera.startup.common.config.BaseAppPreferences;

import java.util.List;

/**
 * The app's settings, kept in the startup library's preferences file next to the login token:
 * who is logged in, the splash page to show, the user's credit, and a few one-time flags.
 * {@link #clear()} empties the whole file (token included) when the user logs out.
 */
public class AppPreferences extends BaseAppPreferences {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_SPLASH_DATA = "splash_data";
    private static final String KEY_INTEGRATION_VALUE = "integration_value";
    private static final String KEY_HAS_SHOW_GUIDE_VIEW = "has_show_guide_view";
    private static final String KEY_SELECTED_MEMBER_LIST = "selected_member_list";
    private static final String KEY_NOTIFICATION_TIME = "notification_time";

    private static AppPreferences instance;

    private AppPreferences() {
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * The id of the logged-in user, or 0 when nobody has logged in.
     */
    public long getUserId() {
        return getPreferences().getLong(KEY_USER_ID, 0);
    }

    public void setUserId(long userId) {
        getPreferences().edit().putLong(KEY_USER_ID, userId).apply();
    }

    /**
     * The account (phone number) the user logged in with, or "" when unknown.
     */
    public String getUserAccount() {
        return getPreferences().getString(KEY_USER_ACCOUNT, "");
    }

    public void setUserAccount(String userAccount) {
        getPreferences().edit().putString(KEY_USER_ACCOUNT, userAccount).apply();
    }

    /**
     * Whether a user is logged in.
     */
    public void setLogin(boolean login) {
        getPreferences().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * The server's current time in epoch milliseconds, the clock the splash page's show times are
     * given in. No offset to the server's clock is kept, so this is the device's clock.
     */
    public long getServerTimeStampNow() {
        return System.currentTimeMillis();
    }

    /**
     * The splash page saved by the last welcome call, or null if there is none.
     */
    public WelcomeData getSplashData() {
        String json = getPreferences().getString(KEY_SPLASH_DATA, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, WelcomeData.class);
        } catch (Exception e) {
            // Unreadable (saved by another version): treated as absent.
            return null;
        }
    }

    /**
     * Saves the splash page (as JSON) for the next start; null removes it.
     */
    public void setSplashData(WelcomeData splashData) {
        if (splashData == null) {
            getPreferences().edit().remove(KEY_SPLASH_DATA).apply();
        } else {
            getPreferences().edit().putString(KEY_SPLASH_DATA, JSON.toJSONString(splashData)).apply();
        }
    }

    /**
     * The user's credit (积分) as last reported by the server, 0 until known.
     */
    public long getIntegrationValue() {
        return getPreferences().getLong(KEY_INTEGRATION_VALUE, 0);
    }

    public void setIntegrationValue(long integrationValue) {
        getPreferences().edit().putLong(KEY_INTEGRATION_VALUE, integrationValue).apply();
    }

    /**
     * Whether the feature guide has been shown; it is shown once.
     */
    public boolean hasShowGuaidedView() {
        return getPreferences().getBoolean(KEY_HAS_SHOW_GUIDE_VIEW, false);
    }

    public void setHasShowGuaidView(boolean hasShow) {
        getPreferences().edit().putBoolean(KEY_HAS_SHOW_GUIDE_VIEW, hasShow).apply();
    }

    /**
     * The members picked on the member screen (as JSON); null removes them.
     */
    public void setSelectedMemberList(List<BizMemberInfo> memberList) {
        if (memberList == null) {
            getPreferences().edit().remove(KEY_SELECTED_MEMBER_LIST).apply();
        } else {
            getPreferences().edit().putString(KEY_SELECTED_MEMBER_LIST, JSON.toJSONString(memberList)).apply();
        }
    }

    /**
     * When the last message notification sounded or vibrated (epoch milliseconds), 0 if never.
     */
    public long getNotification_time() {
        return getPreferences().getLong(KEY_NOTIFICATION_TIME, 0);
    }

    public void setNotification_time(long notificationTime) {
        getPreferences().edit().putLong(KEY_NOTIFICATION_TIME, notificationTime).apply();
    }

    /**
     * Removes every value of the file, the login token included.
     */
    public void clear() {
        getPreferences().edit().clear().apply();
    }
}

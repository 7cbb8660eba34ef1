// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.EMLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the IM library. The stand-in has no server: logging in always succeeds at once
 * for any user and password (callbacks and connection listeners are called on the caller's
 * thread), and messages and conversations are kept in memory by {@link #chatManager()}.
 */
public class EMClient {

    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private EMOptions options;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Takes the options; with nothing stored on disk there is nothing else to set up. */
    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    /** Turns the library's debug log on or off. */
    public void setDebugMode(boolean debugMode) {
        EMLog.setDebugMode(debugMode);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Whether a user is logged in (until {@link #logout}). */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user's id, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Logs the user in (replacing whoever was), calls {@code callback.onSuccess()}, then tells the
     * connection listeners the connection is up.
     */
    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        EMLog.d(TAG, "login: " + userName);
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * Logs out and calls {@code callback.onSuccess()}. The user's conversations stay in memory
     * for the next login. There is no push service, so there is no device token to unbind.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        EMLog.d(TAG, "logout: " + currentUser);
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Drops the connection as the server would, telling the connection listeners why (for
     * instance {@link com.hyphenate.EMError#USER_LOGIN_ANOTHER_DEVICE}). The user stays logged in
     * until the app logs out.
     */
    public void disconnect(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }
}

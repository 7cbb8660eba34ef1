package com.welbera.startup.common;

import android.content.Context;
import android.os.Environment;

import com.welbera.startup.common.manager.AppManager;

import java.io.File;

/**
 * Process-wide application state: the application context, the environment the build runs in and
 * the addresses of that environment. App.onCreate calls init before anything else reads it.
 */
public class AppContext {

    /** Environment name of store builds; any other name counts as a test build. */
    private static final String ENV_RELEASE = "release";

    /**
     * Addresses of the current environment. They are read from system properties on every call,
     * so a run can point the app at another server at any time.
     */
    public static final AppEnvConfig appEnvConfig = new AppEnvConfig();

    private static Context context;
    private static String appEnv;

    public static void init(Context context, String appEnv) {
        Context application = context.getApplicationContext();
        AppContext.context = application != null ? application : context;
        AppContext.appEnv = appEnv;
        // The activity stack follows the lifecycle callbacks from the first activity on.
        AppManager.getInstance();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isRelease() {
        return ENV_RELEASE.equalsIgnoreCase(appEnv);
    }

    public static AppEnvConfig getAppEnv() {
        return appEnvConfig;
    }

    /**
     * Folder for pictures the user takes or saves (camera shots, saved previews). Created when
     * missing; the path has no trailing separator.
     */
    public static String getAppSaveImageDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        return ensureDir(dir);
    }

    /**
     * Folder where the news, letter and collection screens keep the videos they download for
     * playing; the settings screen empties it to free space.
     */
    public static String getCacheVideoPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/yuanxiaobao/path_file/video/";
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Server addresses. The API address comes from the system property {@code cicada.api.url},
     * the web pages' address from {@code cicada.web.url}; both have a plain default.
     */
    public static class AppEnvConfig {
        private static final String DEFAULT_API_URL = "https://api.example.com";
        private static final String DEFAULT_WEB_URL = "https://m.example.com/";

        /** API root without a trailing slash, for example "https://api.example.com". */
        public String getApiUrl() {
            String url = System.getProperty("cicada.api.url", DEFAULT_API_URL);
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }

        /** Web root with a trailing slash, so page paths are appended directly. */
        public String getWebUrl() {
            String url = System.getProperty("cicada.web.url", DEFAULT_WEB_URL);
            return url.endsWith("/") ? url : url + "/";
        }
    }
}

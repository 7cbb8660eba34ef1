package com.welbera.startup.common.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbera.startup.common.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack, kept from the application's lifecycle callbacks: an activity joins
 * when it is created and leaves when it is destroyed; the last one is the current screen.
 * A "business" stack holds the screens of one multi-screen flow (such as a purchase), so the flow
 * can close all of them at its end.
 */
public class AppManager {
    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();
    private final List<Activity> businessStack = new ArrayList<>();

    /** The application whose lifecycle this stack follows. */
    private final Context application;

    private AppManager(Context application) {
        this.application = application;
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(new StackKeeper());
        }
    }

    /**
     * The stack of the current application (AppContext's). A process has one application; a new
     * one (as a test host creates for each test) gets a new, empty stack.
     */
    public static synchronized AppManager getInstance() {
        Context application = AppContext.getContext();
        if (instance == null || instance.application != application) {
            instance = new AppManager(application);
        }
        return instance;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Whether a service of this app with the given class name is running. */
    public static boolean checkServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen on top (leaving out those already finishing), or null when there is none. */
    public Activity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (!activityStack.get(i).isFinishing()) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /** The oldest live activity of the given class, or null. */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes the screen on top. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        businessStack.clear();
    }

    /** Adds the activity to the current flow, to be closed by {@link #finishBusinessStack()}. */
    public void addBusinessActivity(Activity activity) {
        if (!businessStack.contains(activity)) {
            businessStack.add(activity);
        }
    }

    /** Ends the current flow: finishes every activity added to it. */
    public void finishBusinessStack() {
        for (Activity activity : new ArrayList<>(businessStack)) {
            activity.finish();
        }
        businessStack.clear();
    }

    /** Starts a new flow: forgets the activities of the previous one without finishing them. */
    public void clearBussinessStack() {
        businessStack.clear();
    }

    /** Closes every screen and starts the app again from its launcher activity. */
    public void restartApp() {
        Context context = AppContext.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        finishAllActivity();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    private class StackKeeper implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
            businessStack.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}

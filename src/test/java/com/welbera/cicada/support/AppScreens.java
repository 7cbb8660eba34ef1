package com.welbera.cicada.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.login.view.impl.LoginActivity;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.startup.common.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's screens as Android would run them in one task: each activity the app starts (through
 * the router or startActivity) is created and resumed over the one that started it, finished
 * ones are destroyed and the one below resumes, and the main looper runs in real time, so that
 * answers from the server (which come back on other threads) reach the screens.
 */
public class AppScreens {
    /** The sample user of stubs/backend (the server there takes any password). */
    public static final String SAMPLE_PHONE = "13800000001";
    public static final String SAMPLE_PASSWORD = "abc123456";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the screen of the intent over the current one, as startActivity does. */
    public Activity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> type = activityClass(intent);
        ActivityController<? extends Activity> existing = find(type);
        if (existing != null && reusesInstance(app, intent)) {
            // singleTask or CLEAR_TOP: the screens above it close, and it gets the new intent.
            while (top() != existing.get()) {
                top().finish();
                retireFinished();
            }
            existing.pause().newIntent(intent).resume();
            return existing.get();
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        return controller.get();
    }

    /** Starts each screen the app has asked for, closes finished ones; returns the top screen. */
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            retireFinished();
            start(next);
        }
        retireFinished();
        return top();
    }

    /** The resumed screen, or null when none is left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper (and follows to new screens) for about the given time. */
    public Activity idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        return top();
    }

    /** Runs the looper and follows until the condition holds; false if it did not in time. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            sleep(10);
        }
    }

    /** Waits (up to 10 s) until a screen of the type is on top, and returns it. */
    public <T extends Activity> T waitForScreen(final Class<T> type) {
        if (!waitFor(() -> type.isInstance(top()), 10_000)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found "
                    + (top() == null ? "none" : top().getClass().getName())
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return type.cast(top());
    }

    /**
     * Logs in through the app's own login screen (opened through the router unless it is already
     * on top): types the phone and password, ticks the agreement when shown, taps the arrow and
     * waits for the main screen. The app stores its own login state on the way.
     */
    public MainActivity logIn(String phone, String password) {
        if (!(top() instanceof LoginActivity)) {
            Router.sharedRouter().open("yxb://login");
        }
        LoginActivity login = waitForScreen(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        View agreement = login.findViewById(R.id.ll_userprotocol);
        View checkbox = login.findViewById(R.id.iv_checkbox);
        if (agreement.getVisibility() == View.VISIBLE && !checkbox.isSelected()) {
            checkbox.performClick();
            // ButterKnife takes one click per looper turn.
            shadowOf(Looper.getMainLooper()).idle();
        }
        login.findViewById(R.id.iv_next).performClick();
        return waitForScreen(MainActivity.class);
    }

    /** Describes the top screen: its class and, for a host of pages, the page it shows. */
    public String describeTop() {
        Activity top = top();
        if (top == null) {
            return "none";
        }
        StringBuilder text = new StringBuilder(top.getClass().getName());
        if (top instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                // A pager keeps its neighbours alive: the page shown is the one visible to the user.
                if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                    text.append(" / ").append(fragment.getClass().getName());
                }
            }
        }
        return text.toString();
    }

    /**
     * The texts the top screen shows: visible TextViews within the window (pages a pager keeps
     * beside the one shown are left out), an empty EditText by its hint in brackets.
     */
    public List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collectTexts(top().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private ActivityController<? extends Activity> find(Class<? extends Activity> type) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    /** Destroys finished screens; when the top one goes, the one below comes back. */
    private void retireFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (wasTop) {
                controller.pause();
            }
            stack.remove(i);
            if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            if (wasTop) {
                controller.stop();
            }
            controller.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no screen for " + intent, e);
        }
    }

    private static boolean reusesInstance(Application app, Intent intent) {
        try {
            int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            return mode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package com.welbera.startup.common.utils;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard, notification sound and vibration.
 */
public class UiHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiHelper() {
    }

    /**
     * Hides the soft keyboard of the activity's window, whichever view has the focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(view);
    }

    /**
     * Hides the soft keyboard opened for the given view.
     */
    public static void hideSoftInput(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        if (view == null) {
            hideSoftInput(activity);
            return;
        }
        hideSoftKeyboard(view);
    }

    /**
     * {@link #hideSoftInput(Activity)} after the delay, for example once a dialog or page switch
     * has settled. Nothing happens if the activity is finishing by then.
     */
    public static void hideSoftInputDelayed(final Activity activity, long delayMillis) {
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    hideSoftInput(activity);
                }
            }
        }, delayMillis);
    }

    /**
     * Hides the soft keyboard shown for the window this view is attached to.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Toggles the soft keyboard after the delay: shows it when hidden (the usual case, after an
     * edit field got the focus), hides it when shown. The delay lets the focus and layout settle.
     */
    @SuppressWarnings("deprecation")
    public static void toggleSoftKeyboardDelay(Context context, long delayMillis) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, delayMillis);
    }

    /**
     * Plays the device's default notification sound once.
     */
    public static void playDefaultSound(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            return;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Vibrates with the pattern (off and on times in milliseconds, starting with a pause), as
     * {@link Vibrator#vibrate(long[], int)}: repeat is the index to loop from, -1 for once.
     */
    @SuppressWarnings("deprecation")
    public static void onVibrator(Context context, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat);
        }
    }
}

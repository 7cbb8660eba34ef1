package com.welbera.startup.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.startup.common.AppContext;

/**
 * Toasts. Only one is shown at a time: a new one replaces the one still on screen. They may be
 * asked for from any thread; the toast itself is made on the main thread.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** The toast on screen, or last shown. Touched on the main thread only. */
    private static Toast toast;

    private ToastUtils() {
    }

    /**
     * Shows the text under an icon in a dark box in the middle of the screen. duration is
     * {@link Toast#LENGTH_SHORT} (0) or {@link Toast#LENGTH_LONG}.
     */
    public static void showToastImage(final Context context, final String text, final int duration) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToastImage(context, text, duration);
                }
            });
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        View view = LayoutInflater.from(appContext).inflate(R.layout.startup_toast_image, null);
        ((TextView) view.findViewById(R.id.startup_toast_text)).setText(text);
        Toast newToast = new Toast(appContext);
        newToast.setView(view);
        newToast.setDuration(duration);
        newToast.setGravity(Gravity.CENTER, 0, 0);
        show(newToast);
    }

    /**
     * {@link #showToastImage(Context, String, int)} with the application context.
     */
    public static void showToastImage(String text, int duration) {
        showToastImage(AppContext.getContext(), text, duration);
    }

    /**
     * A plain short toast with the text.
     */
    public static void toastShort(final Context context, final String text) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    toastShort(context, text);
                }
            });
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        show(Toast.makeText(appContext, text, Toast.LENGTH_SHORT));
    }

    /**
     * Takes the toast shown by this class off the screen, if there is one.
     */
    public static void cancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(Toast newToast) {
        if (toast != null) {
            toast.cancel();
        }
        toast = newToast;
        toast.show();
    }
}

package com.welbera.cicada.business.videoplayer;

import android.app.Activity;
import android.view.View;

/**
 * Switches an activity between the normal window and immersive full screen (status bar and
 * navigation bar hidden; a swipe from the edge shows them for a moment).
 */
public class FullScreenUtils {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private FullScreenUtils() {
    }

    /**
     * Hides the system bars when they are shown and shows them again when they are hidden. It may
     * be called before setContentView: the decor view is created on demand.
     */
    public static void toggleHideyBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if ((uiOptions & IMMERSIVE_FLAGS) == IMMERSIVE_FLAGS) {
            uiOptions &= ~IMMERSIVE_FLAGS;
        } else {
            uiOptions |= IMMERSIVE_FLAGS;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }
}

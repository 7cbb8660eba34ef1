package com.welbera.startup.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Small animations run straight on a view: the turning arrow of drop-down titles and the slide in
 * and out of panels.
 */
public class AnimationsUtils {

    /** Duration of a rotation, in milliseconds. */
    private static final long ROTATE_DURATION = 200;

    private AnimationsUtils() {
    }

    /**
     * Turns the view from fromDegrees to toDegrees around a pivot given as fractions of the view's
     * own size (0.5f, 0.5f is its centre). repeatCount and repeatMode are those of
     * {@link Animation} (0 and {@link Animation#RESTART} play it once); with fillAfter the view
     * keeps the end angle, so 0 to 180 turns an arrow over and 180 to 360 brings it back.
     */
    public static void setRotateAnimation(View view, float fromDegrees, float toDegrees, float pivotX,
                                          float pivotY, int repeatCount, int repeatMode, boolean fillAfter) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(ROTATE_DURATION);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }

    /**
     * A move whose positions are fractions of the parent's size: fromY 1 and toY 0 slide the view
     * in from below the parent's bottom edge; 0 to 1 slides it out.
     */
    public static Animation getTranslateAnimationToParent(float fromX, float toX, float fromY, float toY,
                                                          long duration, boolean fillAfter) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        return animation;
    }

    /**
     * Starts {@link #getTranslateAnimationToParent} on the view.
     */
    public static void setTranslateAnimationToParent(View view, float fromX, float toX, float fromY, float toY,
                                                     long duration, boolean fillAfter) {
        view.startAnimation(getTranslateAnimationToParent(fromX, toX, fromY, toY, duration, fillAfter));
    }
}

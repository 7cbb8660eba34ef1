// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart, which no registry
// serves).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    /** Each option is the interpolator the chart's animator runs with. */
    public enum EasingOption implements TimeInterpolator {
        /** Speeds up over the first half and slows down over the second. */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float input) {
                return input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
            }
        }
    }
}

// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, which no
// registry serves).
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The stand-in chart draws no description, so only the switch the
 * callers turn off is kept.
 */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, which no registry
// serves).
package com.github.mikephil.charting.components;

/**
 * The chart's legend. The stand-in chart draws no legend (the callers show their own text rows),
 * so only the switch the callers turn off is kept.
 */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart, which no registry
// serves).
package com.github.mikephil.charting.data;

/**
 * One slice: its value (the slice's share of the data set's total sets its angle), a label and
 * any object the caller wants to keep with it.
 */
public class PieEntry {
    private final float value;
    private final String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        this.value = value;
        this.label = label;
        this.data = data;
    }

    public float getValue() {
        return value;
    }
}

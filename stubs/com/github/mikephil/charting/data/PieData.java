// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, which no registry
// serves).
package com.github.mikephil.charting.data;

/**
 * What a PieChart shows: one data set.
 */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Passes the switch to the data set. */
    public void setDrawValues(boolean enabled) {
        dataSet.setDrawValues(enabled);
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}

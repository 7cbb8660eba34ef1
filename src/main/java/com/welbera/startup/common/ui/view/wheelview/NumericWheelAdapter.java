package com.welbera.startup.common.ui.view.wheelview;

/**
 * Items of a {@link WheelView}: the whole numbers from min to max, both included. Item index i
 * shows min + i.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * @return the text of the item, or null when the index is out of range
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return Integer.toString(minValue + index);
    }
}

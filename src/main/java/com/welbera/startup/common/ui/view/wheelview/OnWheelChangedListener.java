package com.welbera.startup.common.ui.view.wheelview;

/**
 * Told each time the current item of a {@link WheelView} changes, by scrolling or by
 * setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the previous item index
     * @param newValue the new item index
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

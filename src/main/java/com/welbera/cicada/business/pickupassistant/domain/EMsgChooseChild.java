/*
 * Event object holding one PickupCardChildInfo for the chosen child. The reference is stored as
 * given, even null, and the setter can replace it.
 */
package com.welbera.cicada.business.pickupassistant.domain;

/**
 * 选择孩子事件
 */

public class EMsgChooseChild {

    private PickupCardChildInfo childInfo;

    public EMsgChooseChild(PickupCardChildInfo childInfo) {
        this.childInfo = childInfo;
    }

    public PickupCardChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(PickupCardChildInfo childInfo) {
        this.childInfo = childInfo;
    }
}

/*
 * Wraps one boxed vipStatus, which stays null until set. Unboxing it without a null check throws
 * NullPointerException.
 */
package com.welbera.cicada.business.pickupassistant.domain;

public class VipInfo {
    private Integer vipStatus;

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }
}

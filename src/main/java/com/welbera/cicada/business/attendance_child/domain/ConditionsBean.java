/*
 * Package-private wrapper that Gson fills from JSON holding a nested "totalInfo" object, which it
 * parses into a TotalInfoBean.
 */
package com.welbera.cicada.business.attendance_child.domain;

import com.google.gson.Gson;

class ConditionsBean {

    private TotalInfoBean totalInfo;

    /**
     * When the JSON has no totalInfo key, the returned wrapper's totalInfo stays null.
     */
    public static ConditionsBean objectFromData(String str) {

        return new Gson().fromJson(str, ConditionsBean.class);
    }

    public TotalInfoBean getTotalInfo() {
        return totalInfo;
    }

    public void setTotalInfo(TotalInfoBean totalInfo) {
        this.totalInfo = totalInfo;
    }
}

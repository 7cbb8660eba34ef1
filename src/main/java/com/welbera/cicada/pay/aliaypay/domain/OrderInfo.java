/*
 * Holds a single signed order string behind a plain getter and setter.
 */
package com.welbera.cicada.pay.aliaypay.domain;

public class OrderInfo {

    private String signStr;

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

}

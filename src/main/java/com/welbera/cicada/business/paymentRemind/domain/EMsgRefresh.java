/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.welbera.cicada.business.paymentRemind.domain;

/**
 * 刷新事件
 */
public class EMsgRefresh {

    public EMsgRefresh() {
    }
}

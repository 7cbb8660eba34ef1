/*
 * Carries a single success flag, set by the constructor and kept in a public mutable field.
 */
package com.welbera.cicada.business.paymentRemind.domain;

public class EMsgCnWxPay {

    public EMsgCnWxPay(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;
}

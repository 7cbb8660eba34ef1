/*
 * Wraps one BankInfo in a public field that is set at construction.
 */
package com.welbera.cicada.business.appliance.enchashment.domain;

public class EmsBankInfo {
    public BankInfo bankInfo;

    public EmsBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }
}

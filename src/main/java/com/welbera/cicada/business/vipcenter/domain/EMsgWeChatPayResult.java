package com.welbera.cicada.business.vipcenter.domain;

/**
 * Event posted when WeChat reports the end of a payment, telling whether it succeeded.
 */
public class EMsgWeChatPayResult {

    private boolean paySuccess;

    public EMsgWeChatPayResult(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }
}

package com.welbera.pay.alipay;

/**
 * Receives the Alipay SDK's result string for one payment (see AliayPayResult for its form). It
 * may be called on any thread.
 */
public interface InterfacePayResult {
    void payResult(String payResult);
}

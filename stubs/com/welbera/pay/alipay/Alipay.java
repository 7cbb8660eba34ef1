// Stand-in for the Alipay SDK (com.alipay.sdk, no registry serves it) behind the app's Alipay
// entry point. There is no Alipay app or service behind it: every payment answers "user
// cancelled".
package com.welbera.pay.alipay;

import android.app.Activity;

/**
 * Takes a server-signed order and answers with a result string in the SDK's form
 * {@code resultStatus={...};memo={...};result={...}}, synchronously on the caller's thread.
 */
public class Alipay {

    /** The SDK's status for a payment the user backed out of. */
    private static final String STATUS_CANCELLED = "6001";

    private static Alipay instance;

    private Alipay() {
    }

    public static synchronized Alipay getInstance() {
        if (instance == null) {
            instance = new Alipay();
        }
        return instance;
    }

    /**
     * Answers the payment of signedOrderInfo: not paid ("6001", the user cancelled).
     */
    public void aliypay(Activity activity, String signedOrderInfo, InterfacePayResult callback) {
        String payResult = "resultStatus={" + STATUS_CANCELLED + "};memo={用户中途取消};result={}";
        if (callback != null) {
            callback.payResult(payResult);
        }
    }
}

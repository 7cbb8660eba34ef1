// Stand-in for the Alipay SDK (com.alipay.sdk, no registry serves it) behind the app's Alipay
// entry point. There is no Alipay app or service behind it: every payment answers "user
// cancelled", unless a test has asked for one paid answer with answerNextPaid().
package com.welbera.pay.alipay;

import android.app.Activity;

/**
 * Takes a server-signed order and answers with a result string in the SDK's form
 * {@code resultStatus={...};memo={...};result={...}}, synchronously on the caller's thread.
 */
public class Alipay {

    /** The SDK's status for a payment the user backed out of. */
    private static final String STATUS_CANCELLED = "6001";
    /** The SDK's status for a paid order. */
    private static final String STATUS_PAID = "9000";

    private static Alipay instance;
    private static boolean nextPaid;

    private Alipay() {
    }

    public static synchronized Alipay getInstance() {
        if (instance == null) {
            instance = new Alipay();
        }
        return instance;
    }

    /**
     * For tests only (nothing in the app calls it): the next payment answers paid, with the signed
     * order as its result. Later payments answer cancelled again.
     */
    public static synchronized void answerNextPaid() {
        nextPaid = true;
    }

    /**
     * Answers the payment of signedOrderInfo: not paid ("6001", the user cancelled), or paid once
     * after answerNextPaid().
     */
    public void aliypay(Activity activity, String signedOrderInfo, InterfacePayResult callback) {
        boolean paid;
        synchronized (Alipay.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        String payResult;
        if (paid) {
            payResult = "resultStatus={" + STATUS_PAID + "};memo={处理成功};result={"
                    + (signedOrderInfo == null ? "" : signedOrderInfo) + "}";
        } else {
            payResult = "resultStatus={" + STATUS_CANCELLED + "};memo={用户中途取消};result={}";
        }
        if (callback != null) {
            callback.payResult(payResult);
        }
    }
}

/*
 * Outcome of a payment started through IHybridView.onPay; Payment implements it.
 */
package com.welbera.cicada.hybrid.urihandler;

public interface IPayResultCallBack {
    void onSuccess();

    void onFailure();
}

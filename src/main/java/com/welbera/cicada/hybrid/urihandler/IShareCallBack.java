/*
 * Outcome of a share started through IHybridView.onShare; SharePage implements it.
 */
package com.welbera.cicada.hybrid.urihandler;

public interface IShareCallBack {
    void onSuccess();

    void onFailure();

    void onCancel();
}

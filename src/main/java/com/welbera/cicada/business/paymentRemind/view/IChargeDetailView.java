/*
 * Callbacks for the charge detail screen. callAliPay and callCNBankPay receive a String payload
 * and callWxPay receives a WxOrderInfo. Each has success and failure callbacks except the CNBank
 * one, and payChannel delivers a PayChannel.
 */
package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.PayChannel;
import com.welbera.cicada.business.paymentRemind.domain.WxOrderInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IChargeDetailView extends IBaseView {
    void callAliPay(String payParams);
    void aliPaySuccess();
    void aliPayFailed();
    void callWxPay(WxOrderInfo payParams);
    void wxPaySuccess();
    void wxPayFailed();
    void callCNBankPay(String paydata);
    void payChannel(PayChannel payChannel);
}

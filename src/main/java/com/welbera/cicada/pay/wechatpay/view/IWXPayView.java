package com.welbera.cicada.pay.wechatpay.view;

import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * View callbacks for the outcome of a WeChat payment.
 */
public interface IWXPayView extends IBaseView {
    /**
     * 支付成功
     */
    void wxPaySuccess();

    /**
     * 支付失败
     */
    void wxPayFailed();
}

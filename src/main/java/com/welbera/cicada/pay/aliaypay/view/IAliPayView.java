package com.welbera.cicada.pay.aliaypay.view;

import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * 支付宝支付的接口
 */
public interface IAliPayView extends IBaseView {

    /**
     * 支付成功
     */
    void aliPaySuccess();

    /**
     * 支付失败
     *
     * @param resultStatus 编码
     */
    void aliPayFailed(String resultStatus);

}

/*
 * Holds the server's verdict on a WeChat payment. WeChatPayPresenter treats resultStatus 1 as
 * success and any other value as failure, and toasts resultStatusInfo in both cases.
 */
package com.welbera.cicada.pay.wechatpay.domain;

/**
 * 与服务器确认支付结果：支付成功或失败
 */
public class WXPayResultConfirm {

    private String resultStatusInfo;
    private int resultStatus;

    public String getResultStatusInfo() {
        return resultStatusInfo;
    }

    public void setResultStatusInfo(String resultStatusInfo) {
        this.resultStatusInfo = resultStatusInfo;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

}

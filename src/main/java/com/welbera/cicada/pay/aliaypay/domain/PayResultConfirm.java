/*
 * Carries a payment result as an integer status code plus a descriptive message, with plain
 * accessors and no validation; unset fields stay 0 and null.
 */
package com.welbera.cicada.pay.aliaypay.domain;

public class PayResultConfirm {
    //结果状态码
    private int resultStatus;
    //结果详细信息
    private String resultStatusInfo;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatusInfo() {
        return resultStatusInfo;
    }

    public void setResultStatusInfo(String resultStatusInfo) {
        this.resultStatusInfo = resultStatusInfo;
    }
}

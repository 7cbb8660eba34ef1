package com.welbera.cicada.business.appliance.enchashment.domain;

/**
 * 一条提现记录。createDate is in milliseconds; failReason is empty unless the payout failed.
 */
public class PayRecord {
    private Long createDate;//申请时间
    private Double money;//提现金额
    private String operatorName;//操作人
    private String finalBankName;//提现银行
    private String state;//状态文字
    private String failReason;//失败原因

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getFinalBankName() {
        return finalBankName;
    }

    public void setFinalBankName(String finalBankName) {
        this.finalBankName = finalBankName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}

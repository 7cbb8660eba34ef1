package com.welbera.cicada.business.appliance.enchashment.domain;

/**
 * 提现银行卡。The id is sent as channelId and the whole object as "bank" when paying out.
 */
public class BankInfo {
    private Long id;
    private String finalBankName;//银行名称（含卡号尾号）

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFinalBankName() {
        return finalBankName;
    }

    public void setFinalBankName(String finalBankName) {
        this.finalBankName = finalBankName;
    }
}

/*
 * Holds one payment-detail record as a plain mutable bean: an id, the owning main record's id, the
 * item's id and name, an amount, a voucher string, a remark and a creation time stored as a Long.
 * Every field is a boxed type that starts as null. Each getter returns exactly what its setter
 * stored, with no checks or conversions.
 */
package com.welbera.cicada.business.approval.domain;

public class PaymentDetailJoin {
    private Long createDateAsDate;

    private Long id;

    /**
     * Kept as a Double, so amounts carry binary floating-point rounding; no unit or scaling is
     * applied in this class.
     */
    private Double payDetailMoney;

    private Long payItemId;

    private String payItemName;

    private Long payMainId;

    private String payVoucher;

    private String reamrk;

    public Long getCreateDateAsDate() {
        return createDateAsDate;
    }

    public void setCreateDateAsDate(Long createDateAsDate) {
        this.createDateAsDate = createDateAsDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getPayDetailMoney() {
        return payDetailMoney;
    }

    public void setPayDetailMoney(Double payDetailMoney) {
        this.payDetailMoney = payDetailMoney;
    }

    public Long getPayItemId() {
        return payItemId;
    }

    public void setPayItemId(Long payItemId) {
        this.payItemId = payItemId;
    }

    public String getPayItemName() {
        return payItemName;
    }

    public void setPayItemName(String payItemName) {
        this.payItemName = payItemName;
    }

    public Long getPayMainId() {
        return payMainId;
    }

    public void setPayMainId(Long payMainId) {
        this.payMainId = payMainId;
    }

    public String getPayVoucher() {
        return payVoucher;
    }

    public void setPayVoucher(String payVoucher) {
        this.payVoucher = payVoucher;
    }

    public String getReamrk() {
        return reamrk;
    }

    public void setReamrk(String reamrk) {
        this.reamrk = reamrk;
    }
}

package com.welbera.cicada.business.approval.domain;

/**
 * One row of an approval list (waiting for me, approved by me, or submitted by me).
 */
public class ApprovalInfo {

    /**
     * Sent back as the approval id when approving from the detail screen.
     */
    private Long id;

    /**
     * The id the detail screens load the approval by.
     */
    private Long approveId;

    private String submitUserName;

    /**
     * 1 请假, 2 支出记账, 3 退费记录, 4 待退费结算, 5 日结, 6 收入记账, 7 转账, 8 收入预算, 9 支出预算,
     * 10 易耗品申购, 11 易耗品申领, 12 固定资产申购, 13 固定资产申领.
     */
    private int approveType;

    /**
     * Epoch milliseconds.
     */
    private Long submitTime;

    private String content;

    /**
     * 0 waiting, 1 agreed, 2 refused, anything else cancelled; null when the list shows no status.
     */
    private Integer approveStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApproveId() {
        return approveId;
    }

    public void setApproveId(Long approveId) {
        this.approveId = approveId;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public int getApproveType() {
        return approveType;
    }

    public void setApproveType(int approveType) {
        this.approveType = approveType;
    }

    public Long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }
}

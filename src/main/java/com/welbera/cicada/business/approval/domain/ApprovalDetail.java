/*
 * Holds one approval record as a mutable bean of boxed fields with plain getters and setters, plus
 * nested lists of PaymentDetailJoin, RefundRecordInfo, IncomeRecordList and LeaveSettlement
 * elements. No method reads one field or derives it from another, so every value, total and status
 * is whatever a caller last set. Fields fall into groups by prefix, such as pay, day, refund,
 * budget and req. Nothing here requires a group to be filled together. Any field never set stays
 * null, and lists are held by reference, so the object shares state with whoever supplied or
 * fetched them.
 */
package com.welbera.cicada.business.approval.domain;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * starts as null. The class overrides neither equals nor hashCode, so two instances with identical
 * field values are unequal under equals and hash to different buckets unless they are the same
 * object.
 */
public class ApprovalDetail {
    /**
     * Boxed Long, so comparing two of these ids with == compares references: boxed values outside
     * the cached range -128 to 127, such as 1000, are usually distinct objects, and equals must be
     * used instead.
     */
    private Long auditMarkingId;

    /**
     * createDate and createDateAsDate are both Long and set independently, so updating one never
     * changes the other and the two can disagree.
     */
    private Long createDate;

    private Long createDateAsDate;

    /**
     * Held only as an id; no name field is paired with it here, unlike payHandleId and
     * payRegisterId.
     */
    private Long creator;

    /**
     * Null until set, so code that unboxes it to long on a freshly built instance throws
     * NullPointerException.
     */
    private Long id;

    private String infoName;

    /**
     * Independent of payMoney: for example, setPayMoney(50.0) leaves payAimMoney at its previous
     * value, and no check keeps one below or above the other.
     */
    private Double payAimMoney;

    /**
     * Integer status, so unboxing a null value throws: on a new instance, int s =
     * getPayAudiStatus() fails with NullPointerException. Check for null before switching or
     * comparing.
     */
    private Integer payAudiStatus;

    /**
     * Separate from cancelStatus further down; setting one leaves the other untouched.
     */
    private Integer payCancelStatus;

    private String payFooter;

    /**
     * Id and name of the same party are stored in two unrelated fields, so a change to payHandleId
     * must be matched by a change to payHandleName or the two will describe different parties.
     */
    private Long payHandleId;

    private String payHandleName;

    private String payMainNum;

    /**
     * Stored as Double, so a decimal amount such as 0.1 is held as the nearest binary value, and
     * adding several amounts can give a result like 0.30000000000000004 rather than 0.3.
     */
    private Double payMoney;

    /**
     * Paired with payRegisterName by convention only; the setters update one field each.
     */
    private Long payRegisterId;

    private String payRegisterName;

    private Long paymentDate;

    private String schName;

    /**
     * schoolId and schName are set separately and never checked against each other.
     */
    private Long schoolId;

    private Integer sendStatus;

    /**
     * General status, distinct from auditStatus, payAudiStatus, dayAuditStatus, basicStatus,
     * reqStatus and auditorStatus; none of these is computed from another.
     */
    private Integer status;

    /**
     * Null until set; the list is not created lazily, so iterating the getter's result on a new
     * instance throws NullPointerException.
     */
    private List<PaymentDetailJoin> paymentDetailJoin;

    private Long payAimDate;

    /**
     * Text label kept apart from currentAuditName; both can be set to different values.
     */
    private String currentAuditLabel;

    /**
     * Any Integer, including null or a negative number, is accepted; no field here records a
     * current level to compare it with.
     */
    private Integer maxLevel;

    private Integer auditStatus;

    private String className;

    private Long leaveDate;

    /**
     * Held as a String, not a number, so arithmetic needs an explicit parse such as
     * Integer.parseInt("3"), which throws NumberFormatException for text like "3.5" or an empty
     * string.
     */
    private String leaveDays;

    private String refundName;

    private Long registTime;

    private Long registrantId;

    private String registrantName;

    /**
     * Not recomputed from payMoney or any refund list; it changes only through its own setter.
     */
    private Double remainMoney;

    private Long studentId;

    private String studentName;

    private Long refundDate;

    private String refundNum;

    /**
     * refundReason and refundCategory are both Integer codes with no mapping defined here; null is
     * allowed for each.
     */
    private Integer refundReason;

    private String remark;

    /**
     * Shares its element type RefundRecordInfo with reqGoodsHistoryList, but the two are separate
     * references. Passing the same list to both setters makes them one shared list, so adding
     * through either getter shows up in both.
     */
    private List<RefundRecordInfo> refundRecordDTOList;

    /**
     * Unboxing null throws, as for the other Integer statuses.
     */
    private Integer dayAuditStatus;

    /**
     * dayBalanceDate, dayBalanceManId and dayBalanceManName form a trio that only callers keep
     * consistent.
     */
    private Long dayBalanceDate;

    private Long dayBalanceManId;

    private String dayBalanceManName;

    /**
     * Twelve Money/Num pairs follow: Cash, ChargeCancel, Charge, Jyjf, Posswipcard, ReturnCancel,
     * Return, TlfqJyjf, Transfer, WxJyjf, WxPay and Zfb. Each amount is a Double and each count a
     * String, and no total is kept here. A caller summing the amounts must skip nulls: with
     * dayCashMoney 100.0 and dayZfbMoney unset, dayCashMoney + dayZfbMoney throws
     * NullPointerException on unboxing.
     */
    private Double dayCashMoney;

    /**
     * Kept as text, so numeric use needs parsing, and "" or null must be handled before
     * Integer.parseInt.
     */
    private String dayCashNum;

    private Double dayChargeCancelMoney;

    private String dayChargeCancelNum;

    private Double dayChargeMoney;

    private String dayChargeNum;

    private Double dayJyjfMoney;

    private String dayJyjfNum;

    private Double dayPosswipcardMoney;

    private String dayPosswipcardNum;

    private Double dayReturnCancelMoney;

    private String dayReturnCancelNum;

    private Double dayReturnMoney;

    private String dayReturnNum;

    private Double dayTlfqJyjfMoney;

    private String dayTlfqJyjfNum;

    private Double dayTransferMoney;

    private String dayTransferNum;

    /**
     * Only a name is held for this role, with no id counterpart like dayBalanceManId.
     */
    private String dayUnBalanceManName;

    private Double dayWxJyjfMoney;

    private String dayWxJyjfNum;

    private Double dayWxPayMoney;

    private String dayWxPayNum;

    private Double dayZfbMoney;

    private String dayZfbNum;

    /**
     * Set independently of the day amounts above; no balance is derived from them here.
     */
    private Double fqbalanceMoney;

    private String bankAccountName;

    private String registerName;

    /**
     * Uses the same element type as budgetPaymentItemList; each IncomeRecordList entry carries its
     * own amount, separate from totalAmount and amount on this object.
     */
    private List<IncomeRecordList> incomeRecordList;

    private String budgetNumber;

    /**
     * Not summed from incomeRecordList or budgetPaymentItemList: replacing either list with items
     * totalling 300.0 leaves totalAmount at whatever was last set.
     */
    private Double totalAmount;

    private List<IncomeRecordList> budgetPaymentItemList;

    private Double amount;

    /**
     * The from and to account names, like remainAmountFrom and remainAmountTo, are set one side at
     * a time, so a partial update can leave the two sides out of step.
     */
    private String bankAccountFromName;

    private String bankAccountToName;

    private Integer basicStatus;

    private String handlerName;

    private Long transferTime;

    private String accountingNumber;

    private Double remainAmount;

    private Double remainAmountFrom;

    private Double remainAmountTo;

    /**
     * A count stored as a String; compare numerically only after parsing, since "10" sorts before
     * "9" as text.
     */
    private String proofCount;

    private String proofNumber;

    private Integer refundCategory;

    private String semester;

    /**
     * Distinct from payCancelStatus, so reading the wrong getter returns another field's value or
     * null.
     */
    private Integer cancelStatus;

    private Integer referenceStatus;

    private String code;

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<RefundRecordInfo> reqGoodsHistoryList;

    private Integer reqStatus;

    private String applyUserName;

    private String postUserName;

    private String businessCompany;

    private String departmentName;

    private String currentAuditName;

    /**
     * Integer code with no range check; null and any int value are accepted.
     */
    private Integer applyType;

    /**
     * auditorStatus and auditStatus differ by two letters but are independent fields;
     * getAuditorStatus never reads auditStatus.
     */
    private Integer auditorStatus;

    private Long postTime;

    /**
     * dayAuditDate and dayAuditManName are set separately, like the dayBalance fields.
     */
    private Long dayAuditDate;
    private String dayAuditManName;

    /**
     * Each LeaveSettlement element exposes its items as a refundItem property, not listRefundItem.
     */
    private List<LeaveSettlement> leaveSettlementDTOList;

    /**
     * Every getter and setter follows the JavaBeans name pattern, so each property name equals its
     * field name; for example, getPayAudiStatus maps to payAudiStatus and getFqbalanceMoney to
     * fqbalanceMoney.
     */
    public Long getAuditMarkingId() {
        return auditMarkingId;
    }

    public void setAuditMarkingId(Long auditMarkingId) {
        this.auditMarkingId = auditMarkingId;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getCreateDateAsDate() {
        return createDateAsDate;
    }

    public void setCreateDateAsDate(Long createDateAsDate) {
        this.createDateAsDate = createDateAsDate;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public Double getPayAimMoney() {
        return payAimMoney;
    }

    public void setPayAimMoney(Double payAimMoney) {
        this.payAimMoney = payAimMoney;
    }

    public Integer getPayAudiStatus() {
        return payAudiStatus;
    }

    public void setPayAudiStatus(Integer payAudiStatus) {
        this.payAudiStatus = payAudiStatus;
    }

    public Integer getPayCancelStatus() {
        return payCancelStatus;
    }

    public void setPayCancelStatus(Integer payCancelStatus) {
        this.payCancelStatus = payCancelStatus;
    }

    public String getPayFooter() {
        return payFooter;
    }

    public void setPayFooter(String payFooter) {
        this.payFooter = payFooter;
    }

    public Long getPayHandleId() {
        return payHandleId;
    }

    public void setPayHandleId(Long payHandleId) {
        this.payHandleId = payHandleId;
    }

    public String getPayHandleName() {
        return payHandleName;
    }

    public void setPayHandleName(String payHandleName) {
        this.payHandleName = payHandleName;
    }

    public String getPayMainNum() {
        return payMainNum;
    }

    public void setPayMainNum(String payMainNum) {
        this.payMainNum = payMainNum;
    }

    public Double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    public Long getPayRegisterId() {
        return payRegisterId;
    }

    public void setPayRegisterId(Long payRegisterId) {
        this.payRegisterId = payRegisterId;
    }

    public String getPayRegisterName() {
        return payRegisterName;
    }

    public void setPayRegisterName(String payRegisterName) {
        this.payRegisterName = payRegisterName;
    }

    public Long getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored reference, so a caller that adds or removes elements changes this
     * object's list directly.
     */
    public List<PaymentDetailJoin> getPaymentDetailJoin() {
        return paymentDetailJoin;
    }

    /**
     * Keeps the caller's list rather than copying it, so later changes the caller makes appear
     * through the getter. Passing null clears the field without any check.
     */
    public void setPaymentDetailJoin(List<PaymentDetailJoin> paymentDetailJoin) {
        this.paymentDetailJoin = paymentDetailJoin;
    }

    public Long getPayAimDate() {
        return payAimDate;
    }

    public void setPayAimDate(Long payAimDate) {
        this.payAimDate = payAimDate;
    }

    public String getCurrentAuditLabel() {
        return currentAuditLabel;
    }

    public void setCurrentAuditLabel(String currentAuditLabel) {
        this.currentAuditLabel = currentAuditLabel;
    }

    public Integer getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(Integer maxLevel) {
        this.maxLevel = maxLevel;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Long getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(Long leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getRefundName() {
        return refundName;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public Long getRegistTime() {
        return registTime;
    }

    public void setRegistTime(Long registTime) {
        this.registTime = registTime;
    }

    public Long getRegistrantId() {
        return registrantId;
    }

    public void setRegistrantId(Long registrantId) {
        this.registrantId = registrantId;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName;
    }

    public Double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(Double remainMoney) {
        this.remainMoney = remainMoney;
    }

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Long getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(Long refundDate) {
        this.refundDate = refundDate;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public Integer getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(Integer refundReason) {
        this.refundReason = refundReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RefundRecordInfo> getRefundRecordDTOList() {
        return refundRecordDTOList;
    }

    public void setRefundRecordDTOList(List<RefundRecordInfo> refundRecordDTOList) {
        this.refundRecordDTOList = refundRecordDTOList;
    }

    public Integer getDayAuditStatus() {
        return dayAuditStatus;
    }

    public void setDayAuditStatus(Integer dayAuditStatus) {
        this.dayAuditStatus = dayAuditStatus;
    }

    public Long getDayBalanceDate() {
        return dayBalanceDate;
    }

    public void setDayBalanceDate(Long dayBalanceDate) {
        this.dayBalanceDate = dayBalanceDate;
    }

    public Long getDayBalanceManId() {
        return dayBalanceManId;
    }

    public void setDayBalanceManId(Long dayBalanceManId) {
        this.dayBalanceManId = dayBalanceManId;
    }

    public String getDayBalanceManName() {
        return dayBalanceManName;
    }

    public void setDayBalanceManName(String dayBalanceManName) {
        this.dayBalanceManName = dayBalanceManName;
    }

    public Double getDayCashMoney() {
        return dayCashMoney;
    }

    public void setDayCashMoney(Double dayCashMoney) {
        this.dayCashMoney = dayCashMoney;
    }

    public String getDayCashNum() {
        return dayCashNum;
    }

    public void setDayCashNum(String dayCashNum) {
        this.dayCashNum = dayCashNum;
    }

    public Double getDayChargeCancelMoney() {
        return dayChargeCancelMoney;
    }

    public void setDayChargeCancelMoney(Double dayChargeCancelMoney) {
        this.dayChargeCancelMoney = dayChargeCancelMoney;
    }

    public String getDayChargeCancelNum() {
        return dayChargeCancelNum;
    }

    public void setDayChargeCancelNum(String dayChargeCancelNum) {
        this.dayChargeCancelNum = dayChargeCancelNum;
    }

    public Double getDayChargeMoney() {
        return dayChargeMoney;
    }

    public void setDayChargeMoney(Double dayChargeMoney) {
        this.dayChargeMoney = dayChargeMoney;
    }

    public String getDayChargeNum() {
        return dayChargeNum;
    }

    public void setDayChargeNum(String dayChargeNum) {
        this.dayChargeNum = dayChargeNum;
    }

    public Double getDayJyjfMoney() {
        return dayJyjfMoney;
    }

    public void setDayJyjfMoney(Double dayJyjfMoney) {
        this.dayJyjfMoney = dayJyjfMoney;
    }

    public String getDayJyjfNum() {
        return dayJyjfNum;
    }

    public void setDayJyjfNum(String dayJyjfNum) {
        this.dayJyjfNum = dayJyjfNum;
    }

    public Double getDayPosswipcardMoney() {
        return dayPosswipcardMoney;
    }

    public void setDayPosswipcardMoney(Double dayPosswipcardMoney) {
        this.dayPosswipcardMoney = dayPosswipcardMoney;
    }

    public String getDayPosswipcardNum() {
        return dayPosswipcardNum;
    }

    public void setDayPosswipcardNum(String dayPosswipcardNum) {
        this.dayPosswipcardNum = dayPosswipcardNum;
    }

    public Double getDayReturnCancelMoney() {
        return dayReturnCancelMoney;
    }

    public void setDayReturnCancelMoney(Double dayReturnCancelMoney) {
        this.dayReturnCancelMoney = dayReturnCancelMoney;
    }

    public String getDayReturnCancelNum() {
        return dayReturnCancelNum;
    }

    public void setDayReturnCancelNum(String dayReturnCancelNum) {
        this.dayReturnCancelNum = dayReturnCancelNum;
    }

    public Double getDayReturnMoney() {
        return dayReturnMoney;
    }

    public void setDayReturnMoney(Double dayReturnMoney) {
        this.dayReturnMoney = dayReturnMoney;
    }

    public String getDayReturnNum() {
        return dayReturnNum;
    }

    public void setDayReturnNum(String dayReturnNum) {
        this.dayReturnNum = dayReturnNum;
    }

    public Double getDayTlfqJyjfMoney() {
        return dayTlfqJyjfMoney;
    }

    public void setDayTlfqJyjfMoney(Double dayTlfqJyjfMoney) {
        this.dayTlfqJyjfMoney = dayTlfqJyjfMoney;
    }

    public String getDayTlfqJyjfNum() {
        return dayTlfqJyjfNum;
    }

    public void setDayTlfqJyjfNum(String dayTlfqJyjfNum) {
        this.dayTlfqJyjfNum = dayTlfqJyjfNum;
    }

    public Double getDayTransferMoney() {
        return dayTransferMoney;
    }

    public void setDayTransferMoney(Double dayTransferMoney) {
        this.dayTransferMoney = dayTransferMoney;
    }

    public String getDayTransferNum() {
        return dayTransferNum;
    }

    public void setDayTransferNum(String dayTransferNum) {
        this.dayTransferNum = dayTransferNum;
    }

    public String getDayUnBalanceManName() {
        return dayUnBalanceManName;
    }

    public void setDayUnBalanceManName(String dayUnBalanceManName) {
        this.dayUnBalanceManName = dayUnBalanceManName;
    }

    public Double getDayWxJyjfMoney() {
        return dayWxJyjfMoney;
    }

    public void setDayWxJyjfMoney(Double dayWxJyjfMoney) {
        this.dayWxJyjfMoney = dayWxJyjfMoney;
    }

    public String getDayWxJyjfNum() {
        return dayWxJyjfNum;
    }

    public void setDayWxJyjfNum(String dayWxJyjfNum) {
        this.dayWxJyjfNum = dayWxJyjfNum;
    }

    public Double getDayWxPayMoney() {
        return dayWxPayMoney;
    }

    public void setDayWxPayMoney(Double dayWxPayMoney) {
        this.dayWxPayMoney = dayWxPayMoney;
    }

    public String getDayWxPayNum() {
        return dayWxPayNum;
    }

    public void setDayWxPayNum(String dayWxPayNum) {
        this.dayWxPayNum = dayWxPayNum;
    }

    public Double getDayZfbMoney() {
        return dayZfbMoney;
    }

    public void setDayZfbMoney(Double dayZfbMoney) {
        this.dayZfbMoney = dayZfbMoney;
    }

    public String getDayZfbNum() {
        return dayZfbNum;
    }

    public void setDayZfbNum(String dayZfbNum) {
        this.dayZfbNum = dayZfbNum;
    }

    public Double getFqbalanceMoney() {
        return fqbalanceMoney;
    }

    public void setFqbalanceMoney(Double fqbalanceMoney) {
        this.fqbalanceMoney = fqbalanceMoney;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public List<IncomeRecordList> getIncomeRecordList() {
        return incomeRecordList;
    }

    public void setIncomeRecordList(List<IncomeRecordList> incomeRecordList) {
        this.incomeRecordList = incomeRecordList;
    }

    public String getBudgetNumber() {
        return budgetNumber;
    }

    public void setBudgetNumber(String budgetNumber) {
        this.budgetNumber = budgetNumber;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the list itself, as with incomeRecordList; the two lists stay separate unless the
     * same object is passed to both setters.
     */
    public List<IncomeRecordList> getBudgetPaymentItemList() {
        return budgetPaymentItemList;
    }

    public void setBudgetPaymentItemList(List<IncomeRecordList> budgetPaymentItemList) {
        this.budgetPaymentItemList = budgetPaymentItemList;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getBankAccountFromName() {
        return bankAccountFromName;
    }

    public void setBankAccountFromName(String bankAccountFromName) {
        this.bankAccountFromName = bankAccountFromName;
    }

    public String getBankAccountToName() {
        return bankAccountToName;
    }

    public void setBankAccountToName(String bankAccountToName) {
        this.bankAccountToName = bankAccountToName;
    }

    public Integer getBasicStatus() {
        return basicStatus;
    }

    public void setBasicStatus(Integer basicStatus) {
        this.basicStatus = basicStatus;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public Long getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(Long transferTime) {
        this.transferTime = transferTime;
    }

    public String getAccountingNumber() {
        return accountingNumber;
    }

    public void setAccountingNumber(String accountingNumber) {
        this.accountingNumber = accountingNumber;
    }

    public Double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(Double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public Double getRemainAmountFrom() {
        return remainAmountFrom;
    }

    public void setRemainAmountFrom(Double remainAmountFrom) {
        this.remainAmountFrom = remainAmountFrom;
    }

    public Double getRemainAmountTo() {
        return remainAmountTo;
    }

    public void setRemainAmountTo(Double remainAmountTo) {
        this.remainAmountTo = remainAmountTo;
    }

    public String getProofCount() {
        return proofCount;
    }

    public void setProofCount(String proofCount) {
        this.proofCount = proofCount;
    }

    public String getProofNumber() {
        return proofNumber;
    }

    public void setProofNumber(String proofNumber) {
        this.proofNumber = proofNumber;
    }

    public Integer getRefundCategory() {
        return refundCategory;
    }

    public void setRefundCategory(Integer refundCategory) {
        this.refundCategory = refundCategory;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public Integer getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Integer cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public Integer getReferenceStatus() {
        return referenceStatus;
    }

    public void setReferenceStatus(Integer referenceStatus) {
        this.referenceStatus = referenceStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RefundRecordInfo> getReqGoodsHistoryList() {
        return reqGoodsHistoryList;
    }

    public void setReqGoodsHistoryList(List<RefundRecordInfo> reqGoodsHistoryList) {
        this.reqGoodsHistoryList = reqGoodsHistoryList;
    }

    public Integer getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(Integer reqStatus) {
        this.reqStatus = reqStatus;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public String getBusinessCompany() {
        return businessCompany;
    }

    public void setBusinessCompany(String businessCompany) {
        this.businessCompany = businessCompany;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCurrentAuditName() {
        return currentAuditName;
    }

    public void setCurrentAuditName(String currentAuditName) {
        this.currentAuditName = currentAuditName;
    }

    public Integer getApplyType() {
        return applyType;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    public Integer getAuditorStatus() {
        return auditorStatus;
    }

    public void setAuditorStatus(Integer auditorStatus) {
        this.auditorStatus = auditorStatus;
    }

    public Long getPostTime() {
        return postTime;
    }

    public void setPostTime(Long postTime) {
        this.postTime = postTime;
    }

    public Long getDayAuditDate() {
        return dayAuditDate;
    }

    public void setDayAuditDate(Long dayAuditDate) {
        this.dayAuditDate = dayAuditDate;
    }

    public String getDayAuditManName() {
        return dayAuditManName;
    }

    public void setDayAuditManName(String dayAuditManName) {
        this.dayAuditManName = dayAuditManName;
    }

    public List<LeaveSettlement> getLeaveSettlementDTOList() {
        return leaveSettlementDTOList;
    }

    /**
     * Stores the given reference unchecked, so null or an empty list is accepted as is.
     */
    public void setLeaveSettlementDTOList(List<LeaveSettlement> leaveSettlementDTOList) {
        this.leaveSettlementDTOList = leaveSettlementDTOList;
    }
}

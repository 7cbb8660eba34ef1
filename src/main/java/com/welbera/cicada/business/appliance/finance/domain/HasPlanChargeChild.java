/*
 * Pairs one child, identified by a Long id and a name, with four money totals for a generated
 * charge plan. The class has only getters and setters and does no arithmetic. Each total is a
 * separate boxed Double, none is derived from another here, and each stays null until its setter
 * runs.
 */
package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 已生成计划幼儿对象
 */

public class HasPlanChargeChild {
    /**
     private field
     **/
    private Double chargeSum;//实收总额
    /**
     * Because this is a boxed Long, compare two ids with equals rather than ==. The == operator
     * tests identity and can fail for equal values outside the small cached range.
     */
    private Long childId;//幼儿id
    private String childName;//幼儿姓名
    private Double planConfirmedSum;//已确认计划总额
    private Double planNotPaying;//不缴费幼儿计划总额
    private Double planSum;//计划总额
    /**
    getter setter
     **/
    public Double getChargeSum() {
        return chargeSum;
    }

    public void setChargeSum(Double chargeSum) {
        this.chargeSum = chargeSum;
    }

    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public Double getPlanConfirmedSum() {
        return planConfirmedSum;
    }

    public void setPlanConfirmedSum(Double planConfirmedSum) {
        this.planConfirmedSum = planConfirmedSum;
    }

    public Double getPlanNotPaying() {
        return planNotPaying;
    }

    public void setPlanNotPaying(Double planNotPaying) {
        this.planNotPaying = planNotPaying;
    }

    public Double getPlanSum() {
        return planSum;
    }

    public void setPlanSum(Double planSum) {
        this.planSum = planSum;
    }
}

/*
 * Carries one class name and three money totals as boxed Doubles, read and written only through
 * plain getters and setters with no checks between the totals.
 * FinanceModel.getHasChargeAndPlanChargeReport emits one of these.
 */
package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 收费计划
 */

public class ChargePlanReport {
    /**
     private field
     **/
    private String chaClaName;//班级名称
    /**
     * Boxed Double fields stay null until set, so callers must check for null before unboxing or
     * doing arithmetic on them.
     */
    private Double chargeSum;//现收总额
    private Double planConfirmedSum;//已确认计划总额
    private Double planSum;//计划总额

    /**
    get set
     **/
    public String getChaClaName() {
        return chaClaName;
    }

    public void setChaClaName(String chaClaName) {
        this.chaClaName = chaClaName;
    }

    public Double getChargeSum() {
        return chargeSum;
    }

    public void setChargeSum(Double chargeSum) {
        this.chargeSum = chargeSum;
    }

    public Double getPlanConfirmedSum() {
        return planConfirmedSum;
    }

    public void setPlanConfirmedSum(Double planConfirmedSum) {
        this.planConfirmedSum = planConfirmedSum;
    }

    public Double getPlanSum() {
        return planSum;
    }

    public void setPlanSum(Double planSum) {
        this.planSum = planSum;
    }
}

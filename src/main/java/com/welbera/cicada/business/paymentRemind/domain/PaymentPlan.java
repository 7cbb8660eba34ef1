/*
 * Groups overall plan totals with a list of per-class PaymentClass reports; it is a plain holder
 * and computes no totals from the list.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import java.util.List;

public class PaymentPlan {
    private long planConfirmedSum;
    private long planSum;
    private long planNotPaying;
    /**
     * Null until setReports is called; the setter keeps the caller's list itself, so later changes
     * to that list show up here too.
     */
    private List<PaymentClass> reports;

    public long getPlanConfirmedSum() {
        return planConfirmedSum;
    }

    public void setPlanConfirmedSum(long planConfirmedSum) {
        this.planConfirmedSum = planConfirmedSum;
    }

    public long getPlanSum() {
        return planSum;
    }

    public void setPlanSum(long planSum) {
        this.planSum = planSum;
    }

    public long getPlanNotPaying() {
        return planNotPaying;
    }

    public void setPlanNotPaying(long planNotPaying) {
        this.planNotPaying = planNotPaying;
    }

    public List<PaymentClass> getReports() {
        return reports;
    }

    public void setReports(List<PaymentClass> reports) {
        this.reports = reports;
    }
}

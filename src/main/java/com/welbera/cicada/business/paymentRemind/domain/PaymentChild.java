/*
 * Holds one child's name, numeric id and three plan totals as a plain mutable bean with no checks
 * or derived values; callers fill it through the setters and read it back through the getters.
 */
package com.welbera.cicada.business.paymentRemind.domain;

public class PaymentChild {
    private String childName;
    private long childId;
    /**
     * The three totals are primitive longs, so a total that was never set reads as 0, not null,
     * and cannot be told apart from a real zero.
     */
    private long planConfirmedSum;
    private long planSum;
    private long planNotPaying;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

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
}

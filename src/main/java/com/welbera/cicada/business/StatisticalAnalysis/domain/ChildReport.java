/*
 * Wraps the child attendance totals under totalInfo; the presenter shows them only when both the
 * report and totalInfo are non-null.
 */
package com.welbera.cicada.business.StatisticalAnalysis.domain;

public class ChildReport {
    private ChildAttendanceData totalInfo;

    public ChildAttendanceData getTotalInfo() {
        return totalInfo;
    }

    public void setTotalInfo(ChildAttendanceData totalInfo) {
        this.totalInfo = totalInfo;
    }
}

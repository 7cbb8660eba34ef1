/*
 * One element of the list returned by ReportModel.getChildWMYCardRecord, holding a child's name
 * and several counts set through plain setters.
 */
package com.welbera.cicada.business.appliance.report.domain;

public class ChildWMYCardRecord {

    /**
     * All counts are boxed and stay null until set.
     */
    private Integer absenceNum;
    private String childName;
    private Integer normalNum;
    private Integer personalLeave;
    private Integer sickLeave;
    /**
     * total is stored as given, not computed from the other counts, so nothing here makes it equal
     * their sum; a caller that relies on that must check it.
     */
    private Integer total;

    public Integer getAbsenceNum() {
        return absenceNum;
    }

    public void setAbsenceNum(Integer absenceNum) {
        this.absenceNum = absenceNum;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public Integer getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(Integer normalNum) {
        this.normalNum = normalNum;
    }

    public Integer getPersonalLeave() {
        return personalLeave;
    }

    public void setPersonalLeave(Integer personalLeave) {
        this.personalLeave = personalLeave;
    }

    public Integer getSickLeave() {
        return sickLeave;
    }

    public void setSickLeave(Integer sickLeave) {
        this.sickLeave = sickLeave;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}

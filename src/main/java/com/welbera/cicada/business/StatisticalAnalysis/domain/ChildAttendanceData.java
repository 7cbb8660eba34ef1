/*
 * Holds a school's child attendance totals for a date range: an integer count and a float share
 * for each of absence, normal attendance, personal leave and sick leave, plus the overall total.
 * It is filled from the totalInfo of a childsReport reply and handed whole to showChildAttendance;
 * the class only stores and returns values.
 */
package com.welbera.cicada.business.StatisticalAnalysis.domain;

public class ChildAttendanceData {
   /*
   * absenceNumTotal	Integer	缺勤人数
absenceTotalPer	Float	缺勤人数(百分比)
normalNumTotal	Integer	正常人数
normalNumTotalPer	Float	正常人数(百分比)
personalLeaveTotal	Integer	事假人数
personalLeaveTotalPer	Float	事假人数(百分比)
sickLeaveTotal	Integer	病假人数
sickTotalPer	Float	病假人数(百分比)
totalNum	Integer	总人数
   * */
    private int absenceNumTotal;
    /**
     * Counts and shares are set independently. No setter checks that the four counts add up to
     * totalNum or that a share matches its count, so for 3 absent out of 30 the share is whatever
     * value was set, not one computed here.
     */
    private float absenceTotalPer;
    private int normalNumTotal;
    private float normalNumTotalPer;
    private int personalLeaveTotal;
    private float personalLeaveTotalPer;
    private int sickLeaveTotal;
    private float sickTotalPer;
    /**
     * Stays 0 when never set, so a caller dividing by it must guard against zero.
     */
    private int totalNum;

    public int getAbsenceNumTotal() {
        return absenceNumTotal;
    }

    public void setAbsenceNumTotal(int absenceNumTotal) {
        this.absenceNumTotal = absenceNumTotal;
    }

    public float getAbsenceTotalPer() {
        return absenceTotalPer;
    }

    public void setAbsenceTotalPer(float absenceTotalPer) {
        this.absenceTotalPer = absenceTotalPer;
    }

    public int getNormalNumTotal() {
        return normalNumTotal;
    }

    public void setNormalNumTotal(int normalNumTotal) {
        this.normalNumTotal = normalNumTotal;
    }

    public float getNormalNumTotalPer() {
        return normalNumTotalPer;
    }

    public void setNormalNumTotalPer(float normalNumTotalPer) {
        this.normalNumTotalPer = normalNumTotalPer;
    }

    public int getPersonalLeaveTotal() {
        return personalLeaveTotal;
    }

    public void setPersonalLeaveTotal(int personalLeaveTotal) {
        this.personalLeaveTotal = personalLeaveTotal;
    }

    public float getPersonalLeaveTotalPer() {
        return personalLeaveTotalPer;
    }

    public void setPersonalLeaveTotalPer(float personalLeaveTotalPer) {
        this.personalLeaveTotalPer = personalLeaveTotalPer;
    }

    public int getSickLeaveTotal() {
        return sickLeaveTotal;
    }

    public void setSickLeaveTotal(int sickLeaveTotal) {
        this.sickLeaveTotal = sickLeaveTotal;
    }

    public float getSickTotalPer() {
        return sickTotalPer;
    }

    public void setSickTotalPer(float sickTotalPer) {
        this.sickTotalPer = sickTotalPer;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}

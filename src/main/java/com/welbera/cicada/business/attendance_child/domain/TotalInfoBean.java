/*
 * Package-private holder for school-wide attendance totals: a count and a ratio for each of
 * absence, normal attendance, personal leave and sick leave, plus an overall total. Gson fills it
 * from JSON, either directly through objectFromData or as the totalInfo member of ConditionsBean.
 * Nothing here checks that the parts add up to totalNum.
 */
package com.welbera.cicada.business.attendance_child.domain;

import com.google.gson.Gson;

class TotalInfoBean {

    private int absenceNumTotal;
    private float absenceTotalPer;
    private int normalNumTotal;
    private float normalNumTotalPer;
    private int personalLeaveTotal;
    private float personalLeaveTotalPer;
    private int sickLeaveTotal;
    private float sickTotalPer;
    private int totalNum;

    /**
     * Maps JSON keys to field names exactly as written. A missing key leaves its field at 0, and
     * malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static TotalInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, TotalInfoBean.class);
    }

    public int getAbsenceNumTotal() {
        return absenceNumTotal;
    }

    public void setAbsenceNumTotal(int absenceNumTotal) {
        this.absenceNumTotal = absenceNumTotal;
    }

    public float getAbsenceTotalPer() {
        return absenceTotalPer;
    }

    /**
     * Unlike the ratio setters of AttendanceChildMonthRecord, these setters take a float, so
     * fractional ratios are kept.
     */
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

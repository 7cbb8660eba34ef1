/*
 * Holds per-class charge totals, a head count and a charge status flag, and can travel inside an
 * Android Parcel, for example through an Intent or Bundle. writeToParcel and the Parcel
 * constructor handle the nine fields in one fixed order, and CREATOR passes incoming Parcels to
 * that constructor. FinanceModel.getChargeReport emits one of these.
 */
package com.welbera.cicada.business.appliance.finance.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收费班级统计
 */

public class ChargeReport implements Parcelable {
    /**
     private field
     **/
    private Integer childCharge;//是否已收费 0 未收 1 已收
    private Integer childNum;//学生总数
    private String classEnrollment;//收费方式
    private String chaClaName;//班级名称
    private Long chaClassId;//班级id
    private Double chargeSum;//现收总额
    private Double planConfirmedSum;//已确认计划总额
    private Double planNotPaying;//不缴费幼儿计划总额
    private Double planSum;//计划总额

    /**
     * getter setter
     **/

    public Integer getChildCharge() {
        return childCharge;
    }

    public void setChildCharge(Integer childCharge) {
        this.childCharge = childCharge;
    }

    public Integer getChildNum() {
        return childNum;
    }

    public void setChildNum(Integer childNum) {
        this.childNum = childNum;
    }

    public String getClassEnrollment() {
        return classEnrollment;
    }

    public void setClassEnrollment(String classEnrollment) {
        this.classEnrollment = classEnrollment;
    }

    public String getChaClaName() {
        return chaClaName;
    }

    public void setChaClaName(String chaClaName) {
        this.chaClaName = chaClaName;
    }

    public Long getChaClassId() {
        return chaClassId;
    }

    public void setChaClassId(Long chaClassId) {
        this.chaClassId = chaClassId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which writes a type tag before each value, so null
        // fields survive the round trip. Changing the order here without changing the constructor
        // to match would shift every later field.
        dest.writeValue(this.childCharge);
        dest.writeValue(this.childNum);
        // writeString accepts null, and readString later gives it back as null.
        dest.writeString(this.classEnrollment);
        dest.writeString(this.chaClaName);
        dest.writeValue(this.chaClassId);
        dest.writeValue(this.chargeSum);
        dest.writeValue(this.planConfirmedSum);
        dest.writeValue(this.planNotPaying);
        dest.writeValue(this.planSum);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ChargeReport() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each readValue result is
     * cast to its field's boxed type, so reading out of order throws ClassCastException where the
     * types differ, such as a Long landing where an Integer is expected. Among the four adjacent
     * Doubles, a wrong order would instead put values into the wrong fields without any error.
     */
    protected ChargeReport(Parcel in) {
        this.childCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.childNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classEnrollment = in.readString();
        this.chaClaName = in.readString();
        this.chaClassId = (Long) in.readValue(Long.class.getClassLoader());
        this.chargeSum = (Double) in.readValue(Double.class.getClassLoader());
        this.planConfirmedSum = (Double) in.readValue(Double.class.getClassLoader());
        this.planNotPaying = (Double) in.readValue(Double.class.getClassLoader());
        this.planSum = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android requires a public static CREATOR on every Parcelable. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator<ChargeReport> CREATOR = new Parcelable.Creator<ChargeReport>() {
        @Override
        public ChargeReport createFromParcel(Parcel source) {
            return new ChargeReport(source);
        }

        @Override
        public ChargeReport[] newArray(int size) {
            return new ChargeReport[size];
        }
    };
}

/*
 * Carries one student's payment result between Android components as a Parcelable. It holds class,
 * student and handler names, an amount as Double, a post date, plan name and number, pay status,
 * school and detail lines. Unlike ChargeMainDto, the nullable boxed fields go through writeValue
 * and readValue, which store a type tag so that both null and the boxed type survive the trip.
 * writeToParcel and the Parcel constructor must list the fields in the same order. The public
 * no-arg constructor and the setters build instances before they are sent.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaySuccessChildInfo implements Parcelable {

    private String chaClaName;
    private Long chaClassId;
    private String chaHandleName;
    /**
     * The amount is a Double here, while ChargeMainDto keeps chaMoney as a Long. The Parcel code
     * casts it back to Double, so a type change must be made on both sides.
     */
    private Double chaMoney;
    private Long chaStuId;
    private String chaStuName;
    /**
     * 缴费日期
     */
    private Long finanicalPostDate;

    /**
     * Written last as a typed list and rebuilt with PlanChargeDetail.CREATOR; null stays null
     * across the Parcel.
     */
    private List<PlanChargeDetail> planChargeDetailJoin;

    /**
     * 计划名称
     */
    private String plaChargeMainName;
    /**
     * 订单编号
     */
    private String plaChargeMainNum;
    /**
     * 支付状态
     */
    private Integer plaPayStatus;
    /**
     * 学校名称
     */
    private String schName;
    /**
     * 学校id
     */
    private Long schoolId;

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

    public String getChaHandleName() {
        return chaHandleName;
    }

    public void setChaHandleName(String chaHandleName) {
        this.chaHandleName = chaHandleName;
    }

    public Double getChaMoney() {
        return chaMoney;
    }

    public void setChaMoney(Double chaMoney) {
        this.chaMoney = chaMoney;
    }

    public Long getChaStuId() {
        return chaStuId;
    }

    public void setChaStuId(Long chaStuId) {
        this.chaStuId = chaStuId;
    }

    public String getChaStuName() {
        return chaStuName;
    }

    public void setChaStuName(String chaStuName) {
        this.chaStuName = chaStuName;
    }

    public Long getFinanicalPostDate() {
        return finanicalPostDate;
    }

    public void setFinanicalPostDate(Long finanicalPostDate) {
        this.finanicalPostDate = finanicalPostDate;
    }

    public String getPlaChargeMainName() {
        return plaChargeMainName;
    }

    public void setPlaChargeMainName(String plaChargeMainName) {
        this.plaChargeMainName = plaChargeMainName;
    }

    public String getPlaChargeMainNum() {
        return plaChargeMainNum;
    }

    public void setPlaChargeMainNum(String plaChargeMainNum) {
        this.plaChargeMainNum = plaChargeMainNum;
    }

    public Integer getPlaPayStatus() {
        return plaPayStatus;
    }

    public void setPlaPayStatus(Integer plaPayStatus) {
        this.plaPayStatus = plaPayStatus;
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

    public List<PlanChargeDetail> getPlanChargeDetailJoin() {
        return planChargeDetailJoin;
    }

    public void setPlanChargeDetailJoin(List<PlanChargeDetail> planChargeDetailJoin) {
        this.planChargeDetailJoin = planChargeDetailJoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: strings go through writeString,
        // boxed numbers through writeValue, and the list comes last.
        dest.writeString(this.chaClaName);
        dest.writeValue(this.chaClassId);
        dest.writeString(this.chaHandleName);
        // writeValue tags chaMoney as a Double, so the reader's Double cast matches. A null is
        // tagged as null and read back as null.
        dest.writeValue(this.chaMoney);
        dest.writeValue(this.chaStuId);
        dest.writeString(this.chaStuName);
        dest.writeValue(this.finanicalPostDate);
        dest.writeString(plaChargeMainName);
        dest.writeString(plaChargeMainNum);
        dest.writeValue(plaPayStatus);
        dest.writeString(schName);
        dest.writeValue(schoolId);
        dest.writeTypedList(planChargeDetailJoin);
    }

    /**
     * Leaves every field null for the setters to fill.
     */
    public PaySuccessChildInfo() {
    }

    protected PaySuccessChildInfo(Parcel in) {
        this.chaClaName = in.readString();
        // Each cast must name the same boxed type that was written; a mismatch, such as reading a
        // Long slot as Integer, throws ClassCastException.
        this.chaClassId = (Long) in.readValue(Long.class.getClassLoader());
        this.chaHandleName = in.readString();
        this.chaMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.chaStuId = (Long) in.readValue(Long.class.getClassLoader());
        this.chaStuName = in.readString();
        this.finanicalPostDate = (Long) in.readValue(Long.class.getClassLoader());
        plaChargeMainName = in.readString();
        plaChargeMainNum = in.readString();
        plaPayStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        schName = in.readString();
        schoolId = (Long) in.readValue(Long.class.getClassLoader());
        // Must remain the final read, mirroring the writeTypedList call at the end of
        // writeToParcel.
        planChargeDetailJoin = in.createTypedArrayList(PlanChargeDetail.CREATOR);
    }

    /**
     * Parcel code uses this to rebuild instances; newArray only returns an array of nulls.
     */
    public static final Creator<PaySuccessChildInfo> CREATOR = new Creator<PaySuccessChildInfo>() {
        @Override
        public PaySuccessChildInfo createFromParcel(Parcel source) {
            return new PaySuccessChildInfo(source);
        }

        @Override
        public PaySuccessChildInfo[] newArray(int size) {
            return new PaySuccessChildInfo[size];
        }
    };
}

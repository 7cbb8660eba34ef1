/*
 * Carries one class's name, id and three plan totals, and can be passed between Android components
 * as a Parcel. writeToParcel flattens the fields, and the Parcel constructor, reached through
 * CREATOR, rebuilds them in the same sequence, so the two methods must change together.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentClass implements Parcelable {
    private String chaClaName;
    private long chaClassId;
    private long planConfirmedSum;
    private long planSum;
    private long planNotPaying;

    public String getChaClaName() {
        return chaClaName;
    }

    public void setChaClaName(String chaClaName) {
        this.chaClaName = chaClaName;
    }

    public long getChaClassId() {
        return chaClassId;
    }

    public void setChaClassId(long chaClassId) {
        this.chaClassId = chaClassId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chaClaName);
        dest.writeLong(this.chaClassId);
        dest.writeLong(this.planConfirmedSum);
        dest.writeLong(this.planSum);
        dest.writeLong(this.planNotPaying);
    }

    public PaymentClass() {
    }

    /**
     * Reads in exactly the write order; swapping two readLong calls would silently put, say,
     * planSum into planConfirmedSum, since all four values have the same type.
     */
    protected PaymentClass(Parcel in) {
        this.chaClaName = in.readString();
        this.chaClassId = in.readLong();
        this.planConfirmedSum = in.readLong();
        this.planSum = in.readLong();
        this.planNotPaying = in.readLong();
    }

    /**
     * Android looks up this public static field by the name CREATOR to recreate single instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PaymentClass> CREATOR = new Parcelable.Creator<PaymentClass>() {
        @Override
        public PaymentClass createFromParcel(Parcel source) {
            return new PaymentClass(source);
        }

        @Override
        public PaymentClass[] newArray(int size) {
            return new PaymentClass[size];
        }
    };
}

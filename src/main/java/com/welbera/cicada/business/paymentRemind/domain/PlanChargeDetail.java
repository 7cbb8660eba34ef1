/*
 * Describes one charge line: a name, an optional amount and a status string. It is both
 * Serializable and Parcelable. For Parcel transport a presence byte guards the nullable amount,
 * and the constructor reads fields in the order writeToParcel writes them, which differs from the
 * field declaration order.
 */
package com.welbera.cicada.business.paymentRemind.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PlanChargeDetail implements Serializable,Parcelable{

    private String chaName;//缴费项名称
    /**
     * A boxed Double, so the amount can be absent; the parcel code keeps null distinct from 0.0.
     */
    private Double chaDetailMoney;//缴费金额
    private String chaStatus;
    public PlanChargeDetail() {
    }

    protected PlanChargeDetail(Parcel in) {
        // A leading byte of 0 means the amount was null and no double follows, while 1 means a
        // double comes next; an amount of 12.5 is therefore stored as byte 1 followed by 12.5.
        if (in.readByte() == 0) {
            chaDetailMoney = null;
        } else {
            chaDetailMoney = in.readDouble();
        }
        chaName = in.readString();
        chaStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (chaDetailMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(chaDetailMoney);
        }
        dest.writeString(chaName);
        dest.writeString(chaStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlanChargeDetail> CREATOR = new Creator<PlanChargeDetail>() {
        @Override
        public PlanChargeDetail createFromParcel(Parcel in) {
            return new PlanChargeDetail(in);
        }

        @Override
        public PlanChargeDetail[] newArray(int size) {
            return new PlanChargeDetail[size];
        }
    };

    public Double getChaDetailMoney() {
        return chaDetailMoney;
    }

    public void setChaDetailMoney(Double chaDetailMoney) {
        this.chaDetailMoney = chaDetailMoney;
    }

    public String getChaName() {
        return chaName;
    }

    public void setChaName(String chaName) {
        this.chaName = chaName;
    }

    public String getChaStatus() {
        return chaStatus;
    }

    public void setChaStatus(String chaStatus) {
        this.chaStatus = chaStatus;
    }
}

package com.welbera.cicada.business.appliance.enchashment.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学校账户余额：总余额与可提现余额。Parcelable so the balance screen can hand it to the
 * withdrawal request screen; either amount may be null when the server leaves it out.
 */
public class Balance implements Parcelable {
    private Double balance;//账户余额
    private Double availableBalance;//可提现余额

    public Balance() {
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.balance);
        dest.writeValue(this.availableBalance);
    }

    protected Balance(Parcel in) {
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.availableBalance = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}

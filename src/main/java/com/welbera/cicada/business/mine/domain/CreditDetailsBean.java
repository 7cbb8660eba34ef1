package com.welbera.cicada.business.mine.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One credit record: why the credit changed, by how much (negative when spent) and when. The time
 * stamp is kept as the server's string of epoch milliseconds; the oldest one shown is sent back to
 * ask for the next page.
 */
public class CreditDetailsBean implements Parcelable {
    private String reason;
    private long credit;
    private String timeStamp;

    public CreditDetailsBean() {
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        dest.writeLong(this.credit);
        dest.writeString(this.timeStamp);
    }

    protected CreditDetailsBean(Parcel in) {
        this.reason = in.readString();
        this.credit = in.readLong();
        this.timeStamp = in.readString();
    }

    public static final Creator<CreditDetailsBean> CREATOR = new Creator<CreditDetailsBean>() {
        @Override
        public CreditDetailsBean createFromParcel(Parcel source) {
            return new CreditDetailsBean(source);
        }

        @Override
        public CreditDetailsBean[] newArray(int size) {
            return new CreditDetailsBean[size];
        }
    };
}

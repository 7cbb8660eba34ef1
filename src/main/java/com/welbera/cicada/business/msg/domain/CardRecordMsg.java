package com.welbera.cicada.business.msg.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of a card (attendance) record notice, sent as JSON text in an IM message: who swiped, when
 * (the request date as display text) and at which school. Parcelable because it is handed to the
 * card record page under "transfer_data".
 */
public class CardRecordMsg implements Parcelable {
    private String title;
    private String userName;
    private String requestDate;
    private long schoolId;

    public CardRecordMsg() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeString(this.requestDate);
        dest.writeLong(this.schoolId);
    }

    protected CardRecordMsg(Parcel in) {
        this.title = in.readString();
        this.userName = in.readString();
        this.requestDate = in.readString();
        this.schoolId = in.readLong();
    }

    public static final Parcelable.Creator<CardRecordMsg> CREATOR = new Parcelable.Creator<CardRecordMsg>() {
        @Override
        public CardRecordMsg createFromParcel(Parcel source) {
            return new CardRecordMsg(source);
        }

        @Override
        public CardRecordMsg[] newArray(int size) {
            return new CardRecordMsg[size];
        }
    };
}

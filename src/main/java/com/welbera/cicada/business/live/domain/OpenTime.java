package com.welbera.cicada.business.live.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One open window of a camera: the day of the week (1 Monday .. 7 Sunday) and the start and end
 * times as the server sends them. Parcelable because CameraInfo writes its list into a Parcel.
 */
public class OpenTime implements Parcelable {
    private int week;
    private long startTime;
    private long endTime;

    public OpenTime() {
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as week, start, end; the Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.week);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    protected OpenTime(Parcel in) {
        this.week = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Parcelable.Creator<OpenTime> CREATOR = new Parcelable.Creator<OpenTime>() {
        @Override
        public OpenTime createFromParcel(Parcel source) {
            return new OpenTime(source);
        }

        @Override
        public OpenTime[] newArray(int size) {
            return new OpenTime[size];
        }
    };
}

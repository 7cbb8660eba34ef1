/*
 * Describes one user who praised a post: class id, praise time, icon, user id, name and whether
 * the user has left the class. FreshInfo writes a list of these with writeTypedList and rebuilds
 * it with this class's CREATOR, so this write order becomes part of FreshInfo's parcel.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Praisers implements Serializable ,Parcelable{
    private Long classId;
    private Long praiseTime;

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public Long getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(Long praiseTime) {
        this.praiseTime = praiseTime;
    }

    public boolean isUserHasExitClass() {
        return userHasExitClass;
    }

    public void setUserHasExitClass(boolean userHasExitClass) {
        this.userHasExitClass = userHasExitClass;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.classId);
        dest.writeValue(this.praiseTime);
        dest.writeByte(this.userHasExitClass ? (byte) 1 : (byte) 0);
        dest.writeString(this.userIcon);
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
    }

    public Praisers() {
    }

    /**
     * Must read in the same order as writeToParcel. A mismatch here corrupts every later praiser
     * in a list, because createTypedArrayList reads them back to back.
     */
    protected Praisers(Parcel in) {
        this.classId = (Long) in.readValue(Long.class.getClassLoader());
        this.praiseTime = (Long) in.readValue(Long.class.getClassLoader());
        this.userHasExitClass = in.readByte() != 0;
        this.userIcon = in.readString();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
    }

    /**
     * Passed to createTypedArrayList in FreshInfo to rebuild each element of its praisers list.
     */
    public static final Parcelable.Creator<Praisers> CREATOR = new Parcelable.Creator<Praisers>() {
        @Override
        public Praisers createFromParcel(Parcel source) {
            return new Praisers(source);
        }

        @Override
        public Praisers[] newArray(int size) {
            return new Praisers[size];
        }
    };
    /**
     * Declared after CREATOR but still parceled: writeToParcel and the Parcel constructor name
     * each field explicitly.
     */
    private boolean userHasExitClass;
    private String userIcon;
    private Long userId;
    private String userName;
}

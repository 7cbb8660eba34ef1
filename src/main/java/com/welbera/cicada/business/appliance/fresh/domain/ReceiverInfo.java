package com.welbera.cicada.business.appliance.fresh.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 新鲜事的接收范围：接收的班级。Serializable and Parcelable because it travels inside FreshInfo.
 */
public class ReceiverInfo implements Serializable, Parcelable {
    private List<SchoolClass> classes;

    public List<SchoolClass> getClasses() {
        return classes;
    }

    public void setClasses(List<SchoolClass> classes) {
        this.classes = classes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.classes);
    }

    public ReceiverInfo() {
    }

    protected ReceiverInfo(Parcel in) {
        this.classes = in.createTypedArrayList(SchoolClass.CREATOR);
    }

    public static final Parcelable.Creator<ReceiverInfo> CREATOR = new Parcelable.Creator<ReceiverInfo>() {
        @Override
        public ReceiverInfo createFromParcel(Parcel source) {
            return new ReceiverInfo(source);
        }

        @Override
        public ReceiverInfo[] newArray(int size) {
            return new ReceiverInfo[size];
        }
    };
}

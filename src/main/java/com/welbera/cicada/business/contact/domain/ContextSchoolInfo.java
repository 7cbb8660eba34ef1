/*
 * Describes one school within a user context: the school record, a role type code and role record,
 * and two class lists, classInfos and classInfoList. The two lists are independent fields, each
 * with its own accessors. The class is Serializable and Parcelable, and writeToParcel and the
 * Parcel constructor must process the fields in the same order.
 */
package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ContextSchoolInfo implements Serializable, Parcelable {
    private List<ClassInfo> classInfos;
    private SchoolInfo schoolInfo;
    private int roleType;
    private RoleInfo roleInfo;

    private List<ClassInfo> classInfoList;

    public List<ClassInfo> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ClassInfo> classInfoList) {
        this.classInfoList = classInfoList;
    }

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public List<ClassInfo> getClassInfos() {
        return classInfos;
    }

    public void setClassInfos(List<ClassInfo> classInfos) {
        this.classInfos = classInfos;
    }

    public ContextSchoolInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // classInfoList is written before classInfos, the reverse of their declaration order, and
        // the reader follows that order. Both are untagged typed lists, so changing the order on
        // one side alone would silently swap their contents.
        dest.writeTypedList(this.classInfoList);
        dest.writeTypedList(this.classInfos);
        dest.writeParcelable(this.schoolInfo, flags);
        dest.writeInt(this.roleType);
        dest.writeParcelable(this.roleInfo, flags);
    }

    protected ContextSchoolInfo(Parcel in) {
        this.classInfoList = in.createTypedArrayList(ClassInfo.CREATOR);
        this.classInfos = in.createTypedArrayList(ClassInfo.CREATOR);
        // A null school or role record round-trips as null.
        this.schoolInfo = in.readParcelable(SchoolInfo.class.getClassLoader());
        this.roleType = in.readInt();
        this.roleInfo = in.readParcelable(RoleInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContextSchoolInfo> CREATOR = new Parcelable.Creator<ContextSchoolInfo>() {
        @Override
        public ContextSchoolInfo createFromParcel(Parcel source) {
            return new ContextSchoolInfo(source);
        }

        @Override
        public ContextSchoolInfo[] newArray(int size) {
            return new ContextSchoolInfo[size];
        }
    };
}

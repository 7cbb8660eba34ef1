package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.storage.db.model.BaseSchoolInfo;

import java.io.Serializable;

/**
 * 学校信息: a school of the user's context, as the server sends it and as the screens pass it on
 * (in Bundles as a Parcelable, in the saved context as Serializable).
 */
public class SchoolInfo implements Serializable, Parcelable {

    /**
     * 学校id
     */
    private Long schoolId;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 学校图标
     */
    private String schoolIcon;

    /**
     * The user's role type in this school; the server sends it on the school entry, and the
     * contact screens copy it here.
     */
    private int roleType;

    public SchoolInfo() {
    }

    /**
     * Copies the stored school; the local row id is not carried over.
     */
    public SchoolInfo(BaseSchoolInfo schoolInfo) {
        if (schoolInfo != null) {
            this.schoolId = schoolInfo.getSchoolId();
            this.schoolName = schoolInfo.getSchoolName();
            this.schoolIcon = schoolInfo.getSchoolIcon();
            this.roleType = schoolInfo.getRoleType();
        }
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolIcon() {
        return schoolIcon;
    }

    public void setSchoolIcon(String schoolIcon) {
        this.schoolIcon = schoolIcon;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // schoolId goes through writeValue so that a null id survives the round trip.
        dest.writeValue(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.schoolIcon);
        dest.writeInt(this.roleType);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected SchoolInfo(Parcel in) {
        this.schoolId = (Long) in.readValue(Long.class.getClassLoader());
        this.schoolName = in.readString();
        this.schoolIcon = in.readString();
        this.roleType = in.readInt();
    }

    public static final Parcelable.Creator<SchoolInfo> CREATOR = new Parcelable.Creator<SchoolInfo>() {
        @Override
        public SchoolInfo createFromParcel(Parcel source) {
            return new SchoolInfo(source);
        }

        @Override
        public SchoolInfo[] newArray(int size) {
            return new SchoolInfo[size];
        }
    };
}

/*
 * Holds one entry of a member list: an int view type and an optional title, the child, user and
 * role records it refers to, a selection flag, a school id and a family-home flag. Callers build
 * it with a view type, fill the rest through setters, and pass it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a parcel stores values by position and carries no field names.
 */
package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class BizMemberInfo implements Parcelable {


    /**
     * Set by the constructors and read back by getViewType; nothing in this class branches on it.
     */
    private int viewType;
    private String title;

    private ChildInfo student;
    private ContextUserInfo userInfo;
    private RoleInfo roleInfo; // 工作岗位

    /**
     * Plain selection toggle; it goes into the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean selected;
    /**
     * Boxed so it can be absent; writeValue and readValue carry a null through the parcel as null.
     */
    private Long schoolId; // 学校id

    private boolean fromFamilyHome; // 是否来源于家属端首页

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BizMemberInfo(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    public boolean isFromFamilyHome() {
        return fromFamilyHome;
    }

    public void setFromFamilyHome(boolean fromFamilyHome) {
        this.fromFamilyHome = fromFamilyHome;
    }

    /**
     * Leaves the title and the linked records null, and both flags false.
     */
    public BizMemberInfo(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ChildInfo getStudent() {
        return student;
    }

    public void setStudent(ChildInfo student) {
        this.student = student;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public String toString() {
        return "BizMemberInfo{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", student=" + student +
                ", userInfo=" + userInfo +
                ", roleInfo=" + roleInfo +
                ", selected=" + selected +
                ", schoolId=" + schoolId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is viewType, title, student, userInfo, roleInfo, selected, schoolId,
        // fromFamilyHome, and the Parcel constructor reads the same sequence, so a new field must
        // go in at the same place in both.
        dest.writeInt(this.viewType);
        dest.writeString(this.title);
        // A null record is written as null and comes back null; a non-null one is written through
        // its own writeToParcel after its class name.
        dest.writeParcelable(this.student, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.roleInfo, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeValue(this.schoolId);
        dest.writeByte(this.fromFamilyHome ? (byte) 1 : (byte) 0);
    }

    protected BizMemberInfo(Parcel in) {
        this.viewType = in.readInt();
        this.title = in.readString();
        // Each record's own class loader is passed so the reader can resolve the concrete class
        // named in the parcel.
        this.student = in.readParcelable(ChildInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
        this.roleInfo = in.readParcelable(RoleInfo.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.schoolId = (Long) in.readValue(Long.class.getClassLoader());
        this.fromFamilyHome = in.readByte() != 0;
    }

    public static final Creator<BizMemberInfo> CREATOR = new Creator<BizMemberInfo>() {
        @Override
        public BizMemberInfo createFromParcel(Parcel source) {
            return new BizMemberInfo(source);
        }

        @Override
        public BizMemberInfo[] newArray(int size) {
            return new BizMemberInfo[size];
        }
    };
}

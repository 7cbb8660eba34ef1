package com.welbera.cicada.business.appliance.schoolmanagement.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.List;

/**
 * 一名职工：基本信息、角色及所带班级。Parcelable because the staff screens pass it and the whole
 * list to each other.
 */
public class StaffInfo implements Parcelable {
    private Long userId;
    private String userName;
    private String userSex;//性别文字
    private String userIcon;
    private String phoneNum;
    private String cardNumber;//考勤卡号
    private Long roleId;
    private String roleName;
    private List<ClassInfo> classInfos;//所带班级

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

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<ClassInfo> getClassInfos() {
        return classInfos;
    }

    public void setClassInfos(List<ClassInfo> classInfos) {
        this.classInfos = classInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userSex);
        dest.writeString(this.userIcon);
        dest.writeString(this.phoneNum);
        dest.writeString(this.cardNumber);
        dest.writeValue(this.roleId);
        dest.writeString(this.roleName);
        dest.writeTypedList(this.classInfos);
    }

    public StaffInfo() {
    }

    protected StaffInfo(Parcel in) {
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        this.userSex = in.readString();
        this.userIcon = in.readString();
        this.phoneNum = in.readString();
        this.cardNumber = in.readString();
        this.roleId = (Long) in.readValue(Long.class.getClassLoader());
        this.roleName = in.readString();
        this.classInfos = in.createTypedArrayList(ClassInfo.CREATOR);
    }

    public static final Parcelable.Creator<StaffInfo> CREATOR = new Parcelable.Creator<StaffInfo>() {
        @Override
        public StaffInfo createFromParcel(Parcel source) {
            return new StaffInfo(source);
        }

        @Override
        public StaffInfo[] newArray(int size) {
            return new StaffInfo[size];
        }
    };
}

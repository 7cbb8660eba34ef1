/*
 * Bundles a user context: the user record, customer and role type codes, two child lists,
 * per-school details and a nested list of integers for family children. Instances are created
 * empty, from a stored BaseContextInfo, or from a Parcel, and are also Serializable. The child and
 * school lists are parcelled as typed lists through their CREATOR objects, so ChildInfo and
 * ContextSchoolInfo must each keep their own write and read orders matched.
 */
package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.storage.db.model.BaseContextInfo;

import java.io.Serializable;
import java.util.List;

public class ContextInfo implements Serializable, Parcelable {

    private ContextUserInfo userInfo;
    private int customerType;
    private int roleType;
    private List<ChildInfo> childInfoList;
    private List<ChildInfo> relativeChildInfoList;
    private List<ContextSchoolInfo> schoolDetailList;
    /**
     * Each inner list groups integers; this class only stores the structure and hands it out
     * through its getter and setter.
     */
    private List<List<Integer>> familyChildren;

    public List<List<Integer>> getFamilyChildren() {
        return familyChildren;
    }

    public void setFamilyChildren(List<List<Integer>> familyChildren) {
        this.familyChildren = familyChildren;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public List<ChildInfo> getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(List<ChildInfo> childInfoList) {
        this.childInfoList = childInfoList;
    }

    public List<ChildInfo> getRelativeChildInfoList() {
        return relativeChildInfoList;
    }

    public void setRelativeChildInfoList(List<ChildInfo> relativeChildInfoList) {
        this.relativeChildInfoList = relativeChildInfoList;
    }

    public List<ContextSchoolInfo> getSchoolDetailList() {
        return schoolDetailList;
    }

    public void setSchoolDetailList(List<ContextSchoolInfo> schoolDetailList) {
        this.schoolDetailList = schoolDetailList;
    }

    /**
     * Takes only the two type codes from the stored model, so userInfo and every list stay null
     * until set. contactInfo must be non-null, because its getters are called directly.
     */
    public ContextInfo(BaseContextInfo contactInfo) {
        this.customerType = contactInfo.getCustomerType();
        this.roleType = contactInfo.getRoleType();
    }

    public ContextInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is two ints, three typed lists, then the user record, and the Parcel
        // constructor reads in exactly this order. Typed lists carry no type tag, so a swap on one
        // side would make one CREATOR read another list's bytes.
        dest.writeInt(this.customerType);
        dest.writeInt(this.roleType);
        dest.writeTypedList(this.childInfoList);
        dest.writeTypedList(this.relativeChildInfoList);
        dest.writeTypedList(this.schoolDetailList);
        dest.writeParcelable(this.userInfo, flags);
    }

    protected ContextInfo(Parcel in) {
        this.customerType = in.readInt();
        this.roleType = in.readInt();
        // createTypedArrayList returns null when a null list was written, so these lists may still
        // be null after unparcelling.
        this.childInfoList = in.createTypedArrayList(ChildInfo.CREATOR);
        this.relativeChildInfoList = in.createTypedArrayList(ChildInfo.CREATOR);
        this.schoolDetailList = in.createTypedArrayList(ContextSchoolInfo.CREATOR);
        this.userInfo = in.readParcelable(ContextUserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContextInfo> CREATOR = new Parcelable.Creator<ContextInfo>() {
        @Override
        public ContextInfo createFromParcel(Parcel source) {
            return new ContextInfo(source);
        }

        @Override
        public ContextInfo[] newArray(int size) {
            return new ContextInfo[size];
        }
    };
}

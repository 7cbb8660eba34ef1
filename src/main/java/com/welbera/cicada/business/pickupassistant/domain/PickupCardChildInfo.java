/*
 * Describes one child tied to a pickup card: name, id, sex, icon, same-school and has-class flags,
 * a selection flag for settings screens, and the school id. It can travel as an Android Parcelable
 * or through Java serialization, and toString renders it as JSON with fastjson. The Parcel
 * constructor and writeToParcel share one fixed order: name, childId, sex, icon, the three flag
 * bytes, and schoolId last. Changing one without the other shifts every later field.
 */
package com.welbera.cicada.business.pickupassistant.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class PickupCardChildInfo implements Parcelable, Serializable {

    // 孩子姓名
    private String childName;
    // 孩子ID
    private long childId;
    // 孩子性别
    private String childSex;
    // 孩子头像
    private String childIcon;
    // 是否同校
    private boolean hasSameSchool;


    // 是否已加入班级
    private boolean hasClass;

    // 选中状态（用于设置）
    private boolean selected = false;

    //所在学校的ID
    private long schoolId;

    /**
     * Mirrors writeToParcel step for step. Each flag is read as a byte, and any nonzero value
     * counts as true.
     */
    protected PickupCardChildInfo(Parcel in) {
        childName = in.readString();
        childId = in.readLong();
        childSex = in.readString();
        childIcon = in.readString();
        hasSameSchool = in.readByte() != 0;
        hasClass = in.readByte() != 0;
        selected = in.readByte() != 0;
        schoolId=in.readLong();
    }

    public static final Creator<PickupCardChildInfo> CREATOR = new Creator<PickupCardChildInfo>() {
        @Override
        public PickupCardChildInfo createFromParcel(Parcel in) {
            return new PickupCardChildInfo(in);
        }

        @Override
        public PickupCardChildInfo[] newArray(int size) {
            return new PickupCardChildInfo[size];
        }
    };

    /**
     * Primitive overload of the setter. A long or int argument picks this one, while a Long
     * argument picks the overload below. A null argument selects the Long version, whose unboxing
     * into the long field throws NullPointerException.
     */
    public void setChildId(long childId) {
        this.childId = childId;
    }


    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHasClass() {
        return hasClass;
    }

    public void setHasClass(boolean hasClass) {
        this.hasClass = hasClass;
    }

    /**
     * A null name comes back as an empty string, so callers never get null here. getChildSex and
     * getChildIcon follow the same rule.
     */
    public String getChildName() {
        return childName == null ? "" : childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    /**
     * Boxes the primitive field, so the result is never null. An id that was never set reads as 0.
     */
    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getChildSex() {
        return childSex == null ? "" : childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public String getChildIcon() {
        return childIcon == null ? "" : childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    @Override
    public String toString() {
        // Returns the whole object as a JSON string built by fastjson, so logs show field values
        // rather than an identity hash.
        return JSON.toJSONString(this);
    }

    public boolean isHasSameSchool() {
        return hasSameSchool;
    }

    public void setHasSameSchool(boolean hasSameSchool) {
        this.hasSameSchool = hasSameSchool;
    }

    /**
     * No-arg constructor. Strings start null, numbers 0 and all flags false until the setters run.
     */
    public PickupCardChildInfo() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(childName);
        dest.writeLong(childId);
        dest.writeString(childSex);
        dest.writeString(childIcon);
        dest.writeByte((byte) (hasSameSchool ? 1 : 0));
        dest.writeByte((byte) (hasClass ? 1 : 0));
        // selected is parcelled too, so a selection made on one screen survives the trip to the
        // next.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(schoolId);
    }
}

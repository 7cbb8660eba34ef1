/*
 * Describes one child: identity, profile figures, guardian relation, address, the classes the
 * child belongs to and attendance cards. An instance can be built empty and filled by setters,
 * copied from a stored BaseChildInfo, or rebuilt from a Parcel, and it is also Serializable. The
 * two display helpers walk childClassInfos and join one value per class with line breaks. The
 * order in which writeToParcel writes fields must match the order in which the Parcel constructor
 * reads them.
 */
package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.storage.db.model.BaseChildInfo;
import com.welbera.startup.common.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildInfo implements Serializable, Parcelable {


    private Long childId;

    private String childName;

    private String childIcon;

    private Integer childAge;

    private String childSex;

    private String qrCode;

    private Long childBirth;

    private Float weight;

    private Float height;

    private String childNamePinyin;

    private String relation;

    private String address;

    private boolean isChecked;

    private List<ClassInfo> childClassInfos;

    private List<AttendanceCardInfo> cardInfos;

    /**
     * Leaves every field null and isChecked false.
     */
    public ChildInfo(){}

    /**
     * 获取班级字符串
     */
    public String getFinalChildClassName() {
        // Starting from the empty string lets the isEmpty check below tell whether a separator is
        // due.
        String finalChildClassName = "";
        // When ListUtils.isNotEmpty rejects the list, the loop is skipped and the empty string is
        // returned.
        if(ListUtils.isNotEmpty(childClassInfos)) {
            for(ClassInfo classInfo : childClassInfos) {
                // A newline goes in only once the text so far is non-empty. Classes named A and B
                // give A, newline, B, while a leading empty name followed by B gives just B, with
                // no blank first line.
                if(!TextUtils.isEmpty(finalChildClassName)) {
                    finalChildClassName += "\n";
                }
                finalChildClassName += classInfo.getFinalClassName();
            }
        }
        return finalChildClassName;
    }

    /**
     * 获取园所列表字符串
     */
    public String getFinalChildSchoolName() {
        // Same joining rule as getFinalChildClassName, applied to each class's school name; with
        // no de-duplication, a child in two classes of one school gets that school name twice.
        String finalSchoolName = "";
        if(ListUtils.isNotEmpty(childClassInfos)) {
            for(ClassInfo classInfo : childClassInfos) {
                if(!TextUtils.isEmpty(finalSchoolName)) {
                    finalSchoolName += "\n";
                }
                finalSchoolName += classInfo.getSchoolName();
            }
        }
        return finalSchoolName;
    }

    public List<ClassInfo> getChildClassInfos() {
        return childClassInfos;
    }

    public void setChildClassInfos(List<ClassInfo> childClassInfos) {
        this.childClassInfos = childClassInfos;
    }

    public List<AttendanceCardInfo> getCardInfos() {
        return cardInfos;
    }

    public void setCardInfos(List<AttendanceCardInfo> cardInfos) {
        this.cardInfos = cardInfos;
    }

    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public Integer getChildAge() {
        return childAge;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }

    public String getChildSex() {
        return childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(Long childBirth) {
        this.childBirth = childBirth;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public String getChildNamePinyin() {
        return childNamePinyin;
    }

    public void setChildNamePinyin(String childNamePinyin) {
        this.childNamePinyin = childNamePinyin;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Copies the profile fields from the stored model; childClassInfos, cardInfos and isChecked
     * are not taken from it and keep their defaults. The argument must be non-null, because its
     * getters are called directly.
     */
    public ChildInfo(BaseChildInfo childInfo) {
        this.childId = childInfo.getChildId();
        this.childName = childInfo.getChildName();
        this.childIcon = childInfo.getChildIcon();
        this.childAge = childInfo.getChildAge();
        this.childSex = childInfo.getChildSex();
        this.qrCode = childInfo.getQrCode();
        this.childBirth = childInfo.getChildBirth();
        this.weight = childInfo.getWeight();
        this.height = childInfo.getHeight();
        this.childNamePinyin = childInfo.getChildNamePinyin();
        this.relation = childInfo.getRelation();
        this.address = childInfo.getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which records a type tag and so keeps null; strings
        // keep null through writeString.
        dest.writeValue(this.childId);
        dest.writeString(this.childName);
        dest.writeString(this.childIcon);
        dest.writeValue(this.childAge);
        dest.writeString(this.childSex);
        dest.writeString(this.qrCode);
        dest.writeValue(this.childBirth);
        dest.writeValue(this.weight);
        dest.writeValue(this.height);
        dest.writeString(this.childNamePinyin);
        dest.writeString(this.relation);
        dest.writeString(this.address);
        // The class list is written as a typed list and read back with ClassInfo.CREATOR; a null
        // list comes back as null.
        dest.writeTypedList(this.childClassInfos);
        // writeList stores each card together with its type, so readList below can rebuild it with
        // the AttendanceCardInfo class loader.
        dest.writeList(this.cardInfos);
    }

    protected ChildInfo(Parcel in) {
        this.childId = (Long) in.readValue(Long.class.getClassLoader());
        this.childName = in.readString();
        this.childIcon = in.readString();
        this.childAge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.childSex = in.readString();
        this.qrCode = in.readString();
        this.childBirth = (Long) in.readValue(Long.class.getClassLoader());
        this.weight = (Float) in.readValue(Float.class.getClassLoader());
        this.height = (Float) in.readValue(Float.class.getClassLoader());
        this.childNamePinyin = in.readString();
        this.relation = in.readString();
        this.address = in.readString();
        this.childClassInfos = in.createTypedArrayList(ClassInfo.CREATOR);
        // The list is created before readList fills it, so cardInfos is never null after
        // unparcelling. If a null list was written, readList adds nothing and callers get an empty
        // list.
        this.cardInfos = new ArrayList<AttendanceCardInfo>();
        in.readList(this.cardInfos, AttendanceCardInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChildInfo> CREATOR = new Parcelable.Creator<ChildInfo>() {
        @Override
        public ChildInfo createFromParcel(Parcel source) {
            return new ChildInfo(source);
        }

        @Override
        public ChildInfo[] newArray(int size) {
            return new ChildInfo[size];
        }
    };
}

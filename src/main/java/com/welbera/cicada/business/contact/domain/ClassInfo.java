package com.welbera.cicada.business.contact.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;
import com.welbera.cicada.storage.db.model.BaseClassInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 班级信息: a class of a school, as the server sends it (in the user's context, in class lists and
 * statistics) and as the screens pass it on (in Bundles as a Parcelable, in the saved context as
 * Serializable).
 */
public class ClassInfo implements Serializable, Parcelable {

    /**
     * 班级id
     */
    private Long classId;

    /**
     * 班级名称
     */
    private String className;

    /**
     * 班级自定义名称(备注)
     */
    private String customName;

    /**
     * 学校id
     */
    private Long schoolId;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 年级id
     */
    private Long gradeId;

    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 入学年份
     */
    private Integer entranceYear;

    /**
     * 班级人数上限
     */
    private Integer limitNum;

    /**
     * 人数
     */
    private int count;

    /**
     * The user's role type in the class's school; the contact screens copy it from the school entry.
     */
    private int roleType;

    /**
     * 班级里的幼儿
     */
    private List<ChildInfo> childInfos;

    /**
     * 班级的老师
     */
    private List<TeacherInfo> teachers;

    public ClassInfo() {
    }

    /**
     * Copies the stored class; the local row id and links are not carried over.
     */
    public ClassInfo(BaseClassInfo classInfo) {
        this.classId = classInfo.getClassId();
        this.className = classInfo.getClassName();
        this.customName = classInfo.getCustomName();
        this.schoolId = classInfo.getSchoolId();
        this.schoolName = classInfo.getSchoolName();
        this.gradeId = classInfo.getGradeId();
        this.gradeName = classInfo.getGradeName();
        this.roleType = classInfo.getRoleType();
    }

    /**
     * 显示用的班级名称: "customName(className)" when the class has a custom name, otherwise the
     * class name alone. Example: custom name "向日葵" on class "小一班" gives "向日葵(小一班)".
     */
    public String getFinalClassName() {
        if (TextUtils.isEmpty(customName)) {
            return className;
        }
        return customName + "(" + className + ")";
    }

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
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

    public Long getGradeId() {
        return gradeId;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public Integer getEntranceYear() {
        return entranceYear;
    }

    public void setEntranceYear(Integer entranceYear) {
        this.entranceYear = entranceYear;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public List<ChildInfo> getChildInfos() {
        return childInfos;
    }

    public void setChildInfos(List<ChildInfo> childInfos) {
        this.childInfos = childInfos;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable numbers go through writeValue so that null survives the round trip; the Parcel
        // constructor reads them back with readValue, in this same order.
        dest.writeValue(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.customName);
        dest.writeValue(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeValue(this.gradeId);
        dest.writeString(this.gradeName);
        dest.writeValue(this.entranceYear);
        dest.writeValue(this.limitNum);
        dest.writeInt(this.count);
        dest.writeInt(this.roleType);
        dest.writeTypedList(this.childInfos);
        dest.writeTypedList(this.teachers);
    }

    /**
     * Reads in the order writeToParcel writes. A null list comes back null.
     */
    protected ClassInfo(Parcel in) {
        this.classId = (Long) in.readValue(Long.class.getClassLoader());
        this.className = in.readString();
        this.customName = in.readString();
        this.schoolId = (Long) in.readValue(Long.class.getClassLoader());
        this.schoolName = in.readString();
        this.gradeId = (Long) in.readValue(Long.class.getClassLoader());
        this.gradeName = in.readString();
        this.entranceYear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limitNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = in.readInt();
        this.roleType = in.readInt();
        this.childInfos = in.createTypedArrayList(ChildInfo.CREATOR);
        this.teachers = in.createTypedArrayList(TeacherInfo.CREATOR);
    }

    public static final Parcelable.Creator<ClassInfo> CREATOR = new Parcelable.Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel source) {
            return new ClassInfo(source);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };
}

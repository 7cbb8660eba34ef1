package com.welbera.cicada.business.appliance.fresh.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 班级：消息的接收班级，或选人时一个班级分组及其老师。selected and expanded are screen state of
 * the pickers and are not parceled.
 */
public class SchoolClass implements Serializable, Parcelable {
    private Long classId;
    private String className;
    private String finalClassName;//带年级等前缀的完整班级名
    private List<TeacherInfo> teachers;
    private boolean selected;
    private boolean expanded;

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

    public String getFinalClassName() {
        return finalClassName;
    }

    public void setFinalClassName(String finalClassName) {
        this.finalClassName = finalClassName;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.finalClassName);
        dest.writeTypedList(this.teachers);
    }

    public SchoolClass() {
    }

    protected SchoolClass(Parcel in) {
        this.classId = (Long) in.readValue(Long.class.getClassLoader());
        this.className = in.readString();
        this.finalClassName = in.readString();
        this.teachers = in.createTypedArrayList(TeacherInfo.CREATOR);
    }

    public static final Parcelable.Creator<SchoolClass> CREATOR = new Parcelable.Creator<SchoolClass>() {
        @Override
        public SchoolClass createFromParcel(Parcel source) {
            return new SchoolClass(source);
        }

        @Override
        public SchoolClass[] newArray(int size) {
            return new SchoolClass[size];
        }
    };
}

/*
 * Holds one class's monthly attendance counts and a matching ratio for each category. It is filled
 * either by Gson from JSON through objectFromData or through its setters, and it moves between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair: they
 * move the same twelve fields in one fixed order, which differs from the declaration order, so the
 * two must always change together. Android uses the CREATOR field to rebuild an instance from a
 * Parcel.
 */
package com.welbera.cicada.business.attendance_child.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class AttendanceChildMonthRecord implements Parcelable {

    private int classId;
    private String className;
    private int total;
    private int absenceNum;
    private float absencePer;
    private int normalNum;
    private float normalPer;
    private int personalLeave;
    private float personalPer;
    private int sickLeave;
    private float sickPer;
    private String classShortName;

    /**
     * Parses a JSON object whose keys match the field names as written. Keys that are absent leave
     * their field at 0 or null, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static AttendanceChildMonthRecord objectFromData(String str) {

        return new Gson().fromJson(str, AttendanceChildMonthRecord.class);
    }


    public String getClassShortName() {
        return classShortName;
    }

    public void setClassShortName(String classShortName) {
        this.classShortName = classShortName;
    }

    public int getAbsenceNum() {
        return absenceNum;
    }

    public void setAbsenceNum(int absenceNum) {
        this.absenceNum = absenceNum;
    }

    public float getAbsencePer() {
        return absencePer;
    }

    /**
     * Takes an int that is widened into the float field, so a fractional ratio cannot be set here,
     * while Gson and the Parcel constructor can store one; setNormalPer, setPersonalPer and
     * setSickPer work the same way.
     */
    public void setAbsencePer(int absencePer) {
        this.absencePer = absencePer;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public float getNormalPer() {
        return normalPer;
    }

    public void setNormalPer(int normalPer) {
        this.normalPer = normalPer;
    }

    public int getPersonalLeave() {
        return personalLeave;
    }

    public void setPersonalLeave(int personalLeave) {
        this.personalLeave = personalLeave;
    }

    public float getPersonalPer() {
        return personalPer;
    }

    public void setPersonalPer(int personalPer) {
        this.personalPer = personalPer;
    }

    public int getSickLeave() {
        return sickLeave;
    }

    public void setSickLeave(int sickLeave) {
        this.sickLeave = sickLeave;
    }

    public float getSickPer() {
        return sickPer;
    }

    public void setSickPer(int sickPer) {
        this.sickPer = sickPer;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeInt(this.absenceNum);
        dest.writeFloat(this.absencePer);
        dest.writeInt(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.classShortName);
        dest.writeInt(this.normalNum);
        dest.writeFloat(this.normalPer);
        dest.writeInt(this.personalLeave);
        dest.writeFloat(this.personalPer);
        dest.writeInt(this.sickLeave);
        dest.writeFloat(this.sickPer);
        dest.writeInt(this.total);
    }

    /**
     * Gives Gson and callers an empty instance whose counts and ratios start at 0 and whose
     * strings start at null.
     */
    public AttendanceChildMonthRecord () {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, and strings written as null
     * come back as null.
     */
    protected AttendanceChildMonthRecord (Parcel in) {
        this.absenceNum = in.readInt();
        this.absencePer = in.readFloat();
        this.classId = in.readInt();
        this.className = in.readString();
        this.classShortName = in.readString();
        this.normalNum = in.readInt();
        this.normalPer = in.readFloat();
        this.personalLeave = in.readInt();
        this.personalPer = in.readFloat();
        this.sickLeave = in.readInt();
        this.sickPer = in.readFloat();
        this.total = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild single records and arrays of
     * records from a Parcel.
     */
    public static final Creator<AttendanceChildMonthRecord> CREATOR = new Creator<AttendanceChildMonthRecord>() {
        @Override
        public AttendanceChildMonthRecord createFromParcel (Parcel source) {return new AttendanceChildMonthRecord(source);}

        @Override
        public AttendanceChildMonthRecord[] newArray (int size) {return new AttendanceChildMonthRecord[size];}
    };
}

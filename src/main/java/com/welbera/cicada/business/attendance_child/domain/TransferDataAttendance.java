/*
 * Bundles the ids and labels that identify one attendance target (school, class, an optional
 * child, a date and a state) so they can be passed between Android components as a Parcelable. The
 * two constructors cover a child-level case and a class-level case. writeToParcel and the Parcel
 * constructor move all seven fields in one shared order.
 */
package com.welbera.cicada.business.attendance_child.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferDataAttendance implements Parcelable {
    private long schoolId;
    private long classId;
    private long childId;
    /**
     * Kept as a long and passed through unchanged; nothing here converts or checks it.
     */
    private long attendanceDate;
    private String childName;
    /**
     * No constructor sets state, so it is 0 until setState is called.
     */
    private int state;
    private String className;

    public String getClassName () {
        return className;
    }

    public void setClassName (String className) {
        this.className = className;
    }

    public int getState () {
        return state;
    }

    public void setState (int state) {
        this.state = state;
    }

    public String getChildName () {
        return childName;
    }

    public void setChildName (String childName) {
        this.childName = childName;
    }

    public long getSchoolId () {
        return schoolId;
    }

    public void setSchoolId (long schoolId) {
        this.schoolId = schoolId;
    }

    public long getClassId () {
        return classId;
    }

    public void setClassId (long classId) {
        this.classId = classId;
    }

    public long getChildId () {
        return childId;
    }

    public long getAttendanceDate () {
        return attendanceDate;
    }

    public void setAttendanceDate (long attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setChildId (long childId) {
        this.childId = childId;
    }

    public TransferDataAttendance () {
    }

    /**
     * Note the argument order: className comes before childName, the reverse of the field order.
     */
    public TransferDataAttendance (long schoolId, long classId, long childId, long attendanceDate, String className, String childName) {
        this.schoolId = schoolId;
        this.classId = classId;
        this.childId = childId;
        this.attendanceDate = attendanceDate;
        this.className = className;
        this.childName = childName;
    }

    /**
     * Class-level form: childId stays 0 and childName stays null, and both are still parceled with
     * those values.
     */
    public TransferDataAttendance (long schoolId, long classId, long attendanceDate, String className) {
        this.schoolId = schoolId;
        this.classId = classId;
        this.attendanceDate = attendanceDate;
        this.className = className;
    }


    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeLong(this.schoolId);
        dest.writeLong(this.classId);
        dest.writeLong(this.childId);
        dest.writeLong(this.attendanceDate);
        dest.writeString(this.childName);
        dest.writeInt(this.state);
        dest.writeString(this.className);
    }

    protected TransferDataAttendance (Parcel in) {
        this.schoolId = in.readLong();
        this.classId = in.readLong();
        this.childId = in.readLong();
        this.attendanceDate = in.readLong();
        this.childName = in.readString();
        this.state = in.readInt();
        this.className = in.readString();
    }

    /**
     * Android uses this field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TransferDataAttendance> CREATOR = new Creator<TransferDataAttendance>() {
        @Override
        public TransferDataAttendance createFromParcel (Parcel source) {return new TransferDataAttendance(source);}

        @Override
        public TransferDataAttendance[] newArray (int size) {return new TransferDataAttendance[size];}
    };
}

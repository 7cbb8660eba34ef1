/*
 * Holds one teacher's monthly attendance totals: the attendance count, days, working hours,
 * missing punches and absences, plus a list of absence record strings. Instances come from JSON
 * through objectFromData, or from an Android Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must read and write the eight fields in exactly the same order and with the same
 * types. If a field is added to one and not the other, every later field is read from the wrong
 * position.
 */
package com.welbera.cicada.business.attendance_teacher.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class AttendanceTeacherMonthBean implements Parcelable {

    /**
     * Builds a new Gson on each call and maps JSON keys onto the fields by name; a null string
     * yields null rather than an object.
     */
    public static AttendanceTeacherMonthBean objectFromData(String str) {
        return new Gson().fromJson(str, AttendanceTeacherMonthBean.class);
    }

    /**
     * 本月出勤次数
     */
    private int totalAttendanceCount;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 出勤的工时
     */
    private int workingHoursCount;
    /**
     * 用户姓名
     */
    private String userName;
    /**
     * 本月出勤天数
     */
    private int attendanceCount;
    /**
     * 漏打卡天数
     */
    private int missingCount;
    /**
     * 旷工天数
     */
    private int absenceCount;

    /**
     * May be null when the JSON omits it. writeStringList records null as a null list, and
     * createStringArrayList then restores it as null.
     */
    private List<String> absenceRecordList;


    public int getTotalAttendanceCount() {
        return totalAttendanceCount;
    }

    public void setTotalAttendanceCount(int totalAttendanceCount) {
        this.totalAttendanceCount = totalAttendanceCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getWorkingHoursCount() {
        return workingHoursCount;
    }

    public void setWorkingHoursCount(int workingHoursCount) {
        this.workingHoursCount = workingHoursCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(int attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public int getMissingCount() {
        return missingCount;
    }

    public void setMissingCount(int missingCount) {
        this.missingCount = missingCount;
    }

    public int getAbsenceCount() {
        return absenceCount;
    }

    public void setAbsenceCount(int absenceCount) {
        this.absenceCount = absenceCount;
    }

    public List<String> getAbsenceRecordList() {
        return absenceRecordList;
    }

    public void setAbsenceRecordList(List<String> absenceRecordList) {
        this.absenceRecordList = absenceRecordList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (four ints around the name, then the list) is the contract that the
        // Parcel constructor below reads back in order.
        dest.writeInt(this.totalAttendanceCount);
        dest.writeInt(this.userId);
        dest.writeInt(this.workingHoursCount);
        dest.writeString(this.userName);
        dest.writeInt(this.attendanceCount);
        dest.writeInt(this.missingCount);
        dest.writeInt(this.absenceCount);
        dest.writeStringList(this.absenceRecordList);
    }

    /**
     * The no-argument constructor lets Gson and callers create an empty bean whose counts start at
     * 0 and whose references start as null.
     */
    public AttendanceTeacherMonthBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; swapping any two int reads
     * would silently exchange their values.
     */
    protected AttendanceTeacherMonthBean(Parcel in) {
        this.totalAttendanceCount = in.readInt();
        this.userId = in.readInt();
        this.workingHoursCount = in.readInt();
        this.userName = in.readString();
        this.attendanceCount = in.readInt();
        this.missingCount = in.readInt();
        this.absenceCount = in.readInt();
        this.absenceRecordList = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<AttendanceTeacherMonthBean> CREATOR = new Parcelable.Creator<AttendanceTeacherMonthBean>() {
        @Override
        public AttendanceTeacherMonthBean createFromParcel(Parcel source) {
            return new AttendanceTeacherMonthBean(source);
        }

        @Override
        public AttendanceTeacherMonthBean[] newArray(int size) {
            return new AttendanceTeacherMonthBean[size];
        }
    };
}

package com.welbera.cicada.business.attendance_child.domain;

/**
 * One class's line in the school's daily attendance overview: how many children should have come
 * and how many did.
 */
public class AttendanceChildInfo {

    private long classId;

    private String className;

    /**
     * 应到量
     */
    private int requiredNum;

    /**
     * 出勤量
     */
    private int attendanceNum;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getRequiredNum() {
        return requiredNum;
    }

    public void setRequiredNum(int requiredNum) {
        this.requiredNum = requiredNum;
    }

    public int getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(int attendanceNum) {
        this.attendanceNum = attendanceNum;
    }
}

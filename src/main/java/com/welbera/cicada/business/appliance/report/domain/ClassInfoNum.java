/*
 * Class-level numbers carried as the classInfo part of ChildCardRecord; three Integer fields with
 * getters and setters and no logic.
 */
package com.welbera.cicada.business.appliance.report.domain;

public class ClassInfoNum {
    private Integer attendanceNum;
    private Integer requiredNum;
    /**
     * unAttendanceNum is stored on its own, not derived as requiredNum minus attendanceNum, so the
     * three values agree only if the sender makes them agree.
     */
    private Integer unAttendanceNum;

    public Integer getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(Integer attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public Integer getRequiredNum() {
        return requiredNum;
    }

    public void setRequiredNum(Integer requiredNum) {
        this.requiredNum = requiredNum;
    }

    public Integer getUnAttendanceNum() {
        return unAttendanceNum;
    }

    public void setUnAttendanceNum(Integer unAttendanceNum) {
        this.unAttendanceNum = unAttendanceNum;
    }
}

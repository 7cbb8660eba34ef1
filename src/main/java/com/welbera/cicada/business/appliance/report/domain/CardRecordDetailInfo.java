/*
 * Holds one user's attendance summary as plain fields with getters and setters and no logic:
 * several counts, two string arrays of records, the user's id and name, and an integer type code.
 * Every field starts null and stays so until its setter runs, so readers must handle missing
 * values. No method checks that a count matches the length of its related array, so whoever fills
 * the object must keep them consistent.
 */
package com.welbera.cicada.business.appliance.report.domain;

public class CardRecordDetailInfo {

    /**
     * Counts are boxed Integer rather than int, so an unset value stays null instead of reading as
     * zero; unboxing a null one, for example in arithmetic, throws NullPointerException.
     */
    private Integer exceptionDayListCount;
    private Integer isLeaveListCount;
    private Integer isLateListCount;
    private Integer workingHoursCount;
    private String[] workingHoursRecordList;
    private Integer totalAttendanceCount;
    private String[] absenceRecordList;
    private Integer absenceCount;
    private Integer attendanceCount;
    private Long userId;
    private Integer missingCount;
    /**
     * attendanceType is a bare Integer with no constants or checks here, so any value, including
     * null, is accepted.
     */
    private Integer attendanceType;
    private String userName;


    public Integer getExceptionDayListCount() {
        return exceptionDayListCount;
    }

    public void setExceptionDayListCount(Integer exceptionDayListCount) {
        this.exceptionDayListCount = exceptionDayListCount;
    }

    public Integer getIsLeaveListCount() {
        return isLeaveListCount;
    }

    public void setIsLeaveListCount(Integer isLeaveListCount) {
        this.isLeaveListCount = isLeaveListCount;
    }

    public Integer getWorkingHoursCount() {
        return workingHoursCount;
    }

    public void setWorkingHoursCount(Integer workingHoursCount) {
        this.workingHoursCount = workingHoursCount;
    }

    /**
     * Returns the stored array itself, not a copy, so changing an element through the result also
     * changes this object.
     */
    public String[] getWorkingHoursRecordList() {
        return workingHoursRecordList;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show up here as well.
     */
    public void setWorkingHoursRecordList(String[] workingHoursRecordList) {
        this.workingHoursRecordList = workingHoursRecordList;
    }

    public Integer getTotalAttendanceCount() {
        return totalAttendanceCount;
    }

    public void setTotalAttendanceCount(Integer totalAttendanceCount) {
        this.totalAttendanceCount = totalAttendanceCount;
    }

    /**
     * Same sharing as the working-hours array: the caller gets the stored reference, and no length
     * is tied to absenceCount.
     */
    public String[] getAbsenceRecordList() {
        return absenceRecordList;
    }

    public void setAbsenceRecordList(String[] absenceRecordList) {
        this.absenceRecordList = absenceRecordList;
    }

    public Integer getAbsenceCount() {
        return absenceCount;
    }

    public void setAbsenceCount(Integer absenceCount) {
        this.absenceCount = absenceCount;
    }


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getIsLateListCount() {
        return isLateListCount;
    }

    public void setIsLateListCount(Integer isLateListCount) {
        this.isLateListCount = isLateListCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(Integer attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public Integer getMissingCount() {
        return missingCount;
    }

    public void setMissingCount(Integer missingCount) {
        this.missingCount = missingCount;
    }

    public Integer getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(Integer attendanceType) {
        this.attendanceType = attendanceType;
    }
}

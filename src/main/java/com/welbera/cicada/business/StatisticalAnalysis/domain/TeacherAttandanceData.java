/*
 * Holds teacher attendance figures that are returned directly as the teachersReport body and shown
 * whole by the presenter. It stores integer counts for absence, attendance, missing and nomar,
 * float shares for absence and attendance, and an integer attendanceType. Nothing here derives the
 * shares from the counts or checks the values against each other.
 */
package com.welbera.cicada.business.StatisticalAnalysis.domain;

public class TeacherAttandanceData {

   /**
    * A plain int with no named values in this class; whatever its values mean is decided outside
    * it.
    */
   private int attendanceType;
    private    int absenceCount;
    private     float absencePer;
    private    int attendanceCount;
    private     float attendancePer;
    private   int  missingCount;
    private   int  nomarCount;

    public int getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public int getAbsenceCount() {
        return absenceCount;
    }

    public void setAbsenceCount(int absenceCount) {
        this.absenceCount = absenceCount;
    }

    public float getAbsencePer() {
        return absencePer;
    }

    public void setAbsencePer(float absencePer) {
        this.absencePer = absencePer;
    }

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(int attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public float getAttendancePer() {
        return attendancePer;
    }

    public void setAttendancePer(float attendancePer) {
        this.attendancePer = attendancePer;
    }

    public int getMissingCount() {
        return missingCount;
    }

    public void setMissingCount(int missingCount) {
        this.missingCount = missingCount;
    }

    public int getNomarCount() {
        return nomarCount;
    }

    public void setNomarCount(int nomarCount) {
        this.nomarCount = nomarCount;
    }
}

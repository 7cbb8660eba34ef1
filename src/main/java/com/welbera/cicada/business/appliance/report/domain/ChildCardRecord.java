/*
 * Response body of ReportModel.getChildCardRecord, pairing a list of per-child ChildCardRecordDTO
 * entries with a ClassInfoNum of class-level numbers; both stay null until set.
 */
package com.welbera.cicada.business.appliance.report.domain;

import com.welbera.cicada.business.attendance_child.domain.ChildCardRecordDTO;

import java.util.List;

public class ChildCardRecord {

    private List<ChildCardRecordDTO> attendanceInfo;
    private ClassInfoNum             classInfo;

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<ChildCardRecordDTO> getAttendanceInfo() {
        return attendanceInfo;
    }

    public void setAttendanceInfo(List<ChildCardRecordDTO> attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }

    public ClassInfoNum getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfoNum classInfo) {
        this.classInfo = classInfo;
    }


}

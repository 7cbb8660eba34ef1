/*
 * Wraps a single attendance type int, parsed from JSON by objectFromData with a fresh Gson
 * instance each time.
 */
package com.welbera.cicada.business.attendance_teacher.domain;

import com.google.gson.Gson;

public class Conditions {

    private int attendanceType;

    public static Conditions objectFromData(String str) {
        return new Gson().fromJson(str, Conditions.class);
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }
}

package com.welbera.cicada.business.attendance_child.model;

import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceChildStatistics;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassResponse;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 考勤统计
 */
public interface AttendanceChildModel {

    /**
     * 全园宝宝月考勤统计
     */
    @POST("/kidscare/saas/studentAttendance/attendanceStatistics")
    Observable<AttendanceChildMonthInfo> getAttendanceChildMonthList(@Body Request request);

    /**
     * 获取今日考勤
     */
    @POST("/kidscare/app/attendance/getSchoolAttendance")
    Observable<AttendanceChildStatistics> getSchoolAttendance(@Body Request request);

    /**
     * 获取班级考勤列表
     */
    @POST("/kidscare/app/attendance/getClassAttendanceList")
    Observable<AttendanceClassResponse> getClassAttendanceList(@Body Request request);

    /**
     * 获取月全勤宝宝
     */
    @POST("/kidscare/app/attendance/fullAttendanceBaby")
    Observable<FullAttendanceBabyInfo> getFullWorkBabyInfo(@Body Request request);
}

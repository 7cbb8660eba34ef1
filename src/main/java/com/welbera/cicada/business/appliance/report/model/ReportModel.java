/*
 * Retrofit service interface: each method POSTs the given Request as the body, serialized by the
 * converter configured on the Retrofit instance, and returns an RxJava Observable that sends the
 * call when subscribed and emits the decoded response.
 */
package com.welbera.cicada.business.appliance.report.model;

import com.welbera.cicada.business.appliance.report.domain.ChildCardRecord;
import com.welbera.cicada.business.appliance.report.domain.ChildWMYCardRecord;
import com.welbera.cicada.business.appliance.report.domain.TeacherAttendanceAnalysis;
import com.welbera.cicada.business.appliance.report.domain.TeacherCardRecord;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ReportModel {


    /**
     * Paths start with a slash, so Retrofit resolves them from the host root and drops any path
     * part of the base URL.
     */
    @POST("/kidscare/app/attendance/getClassAttendanceList")
    Observable<ChildCardRecord> getChildCardRecord(@Body Request request);


    /**
     * The response is decoded as a list, one TeacherCardRecord per element.
     */
    @POST("/kidscare/app/teacher/attendance/getSchoolCardRecordList")
    Observable<List<TeacherCardRecord>> getTeacherAttendance(@Body Request request);

    @POST("/kidscare/saas/studentAttendance/attendanceListByTime")
    Observable<List<ChildWMYCardRecord>> getChildWMYCardRecord(@Body Request request);

    @POST("/kidscare/app/teacher/attendance/queryAppAttendanceStatistics")
    Observable<TeacherAttendanceAnalysis> getTeacherAttendanceReport(@Body Request request);
}

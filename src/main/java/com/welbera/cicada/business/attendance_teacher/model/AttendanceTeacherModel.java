/*
 * Declares the Retrofit endpoints for teacher attendance. Each method POSTs a Request body and
 * returns an RxJava Observable of the parsed result. The presenters get an implementation from
 * RetrofitUtils.createService, or from createUrlParamsService for the two school-config endpoints.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.welbera.cicada.business.attendance_teacher.model;

import com.welbera.cicada.business.attendance_teacher.domain.AttendanceMonthRule;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherMonthInfo;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AttendanceTeacherModel {

    /**
     * schoolId        学校id
     * startDate      开始时间
     * endDate       结束时间
     * pageSize  页面大小
     * page 当前页
     */
    @POST("/kidscare/app/teacher/attendance/queryAppAttendanceStatistics")
    Observable<AttendanceTeacherMonthInfo> queryTeacherMonthDetailBySchoolId(@Body Request request);

    /**
     * The caller's state parameter decides which half of the day the returned list is shown as.
     */
    @POST("/kidscare/app/teacher/attendance/queryTeacherDetailBySchoolId")
    Observable<AttendanceTeacherResponse> queryTeacherDetailBySchoolId(@Body Request request);

    /**
     * Responds with the updated entry, which the presenter passes straight to the update view.
     */
    @POST("/kidscare/app/teacher/attendance/updateTeacherRecordState")
    Observable<AttendanceTeacher> updateTeacherRecordState(@Body Request request);

    /**
     * The list may be null or empty; the presenter turns either into an empty list.
     */
    @POST("/kidscare/app/teacher/attendance/getTeacherCardRecordList")
    Observable<List<AttendanceTeacher>> getTeacherCardRecordList(@Body Request request);

    /**
     * Called through createUrlParamsService, so schoolId is sent both as a URL parameter and in
     * the body.
     */
    @POST("/kidscare/saas/attendanceSchoolConfig/teacher")
    Observable<AttendanceMonthRule> queryTeacherMonthRule(@Body Request request);

    /**
     * Returns no payload; success is signalled only by onSuccess being reached.
     */
    @POST("/kidscare/saas/attendanceSchoolConfig/teacher/set")
    Observable<ResponseEmpty> setTeacherMonthAttendanceRule(@Body Request request);


}

/*
 * Declares the Retrofit endpoints behind the class-level attendance screens. Each method POSTs a
 * Request body to its path and emits the decoded result as an RxJava Observable.
 * AttendanceClassPresenter builds it with RetrofitUtils.createService and calls one method per
 * user action.
 */
package com.welbera.cicada.business.attendance_child.model;

import com.welbera.cicada.business.attendance_child.domain.AttendanceClassInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceClassResponse;
import com.welbera.cicada.business.attendance_child.domain.ChildCardRecordDTO;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getClassAttendanceList uses the same path as the method of that name in AttendanceChildModel,
 * and updateChildAttendance decodes into the same AttendanceClassResponse type.
 */
public interface AttendanceClassModel {

    /**
     * 根据园所Id获取用户班级的考勤统计
     */
    @POST("/uc/class/getUserClassInfosBySchoolId")
    Observable<List<AttendanceClassInfo>> getUserClassInfosBySchoolId(@Body Request request);

    /**
     * 获取宝宝刷卡历史记录
     */
    @POST("/kidscare/app/attendance/getChildCardRecord")
    Observable<List<ChildCardRecordDTO>> getChildCardRecord(@Body Request request);

    /**
     * 获取宝宝刷卡信息
     */
    @POST("/kidscare/app/attendance/getClassAttendanceList")
    Observable<AttendanceClassResponse> getClassAttendanceList(@Body Request request);

    /**
     * 老师手动点名
     */
    @POST("/kidscare/app/attendance/updateChildAttendance")
    Observable<AttendanceClassResponse> updateChildAttendance(@Body Request request);
}

package com.welbera.cicada.business.appliance.teacherleave.model;

import com.welbera.cicada.business.appliance.teacherleave.domain.Leave;
import com.welbera.cicada.business.appliance.teacherleave.domain.LeaveSchoolInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 教师请假
 */

public interface TeacherLeaveModel {
    //提交
    @POST("/kidscare/teacher/leaves/post")
    Observable<ResponseEmpty> submitTeacherLevel(@Body Request request);

    //获取审批人列表
    @POST("/uc/api/relation/getSchoolTeacher")
    Observable<List<LeaveSchoolInfo>> getSchoolTeacher(@Body Request request);

    //获取 请假列表
    @POST("/kidscare/teacher/leaves/lists")
    Observable<Leave> getLeaveList(@Body Request request);
}

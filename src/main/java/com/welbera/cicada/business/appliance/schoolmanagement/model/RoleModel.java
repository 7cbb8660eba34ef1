/*
 * Declares the Retrofit HTTP calls for staff and class management; each method returns an
 * rx.Observable that emits the decoded response body once the request completes. POST calls send a
 * Request object as the body, and GET calls take no arguments. Calls that only need to report
 * success or failure decode into ResponseEmpty.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.model;

import com.welbera.cicada.business.appliance.schoolmanagement.domain.ClassInfos;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.GradeInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.QrCodeInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * updateClassInfo and createClass post to the same save path and differ only in how the reply is
 * decoded: ResponseEmpty for an update, ClassInfos for a creation. getClassNumberList and
 * getGradeList both decode into List<GradeInfo>, so class sizes and grades share one item type.
 */
public interface RoleModel {

    //查询职工列表
    @GET("/kidscare/saas/employee/employeeList")
    rx.Observable<Staff> getStaffList();

    //删除员工
    @POST("/kidscare/saas/employee/delSchoolTeacher")
    rx.Observable<ResponseEmpty> deleteStaff(@Body Request r);

    //修改员工信息
    @POST("/kidscare/saas/employee/modifyEmployee")
    rx.Observable<ResponseEmpty> updateStaff(@Body Request r);

    //查询班级列表
    @POST("/uc/api/class/classList ")
    rx.Observable<List<ContextSchoolInfo>> getClassList(@Body Request classlist);

    //更新班级信息
    @POST("/kidscare/saas/classManage/save")
    rx.Observable<ResponseEmpty> updateClassInfo(@Body Request r);

    //切换班级
    @POST("/uc/class/changeClass")
    rx.Observable<List<ChildInfo>> changeClass(@Body Request r);


    //获取二维码图片
    @POST("/uc/school/getSchoolQRcode")
    rx.Observable<QrCodeInfo> getQrCodeBitmap(@Body Request r);

    //获取班级规模
    @GET("/kidscare/saas/classManage/getClassNumber")
    rx.Observable<List<GradeInfo>> getClassNumberList();

    //获取年级列表
    @GET("/kidscare/saas/classManage/getGradeList")
    rx.Observable<List<GradeInfo>> getGradeList();

    //创建班级
    @POST("/kidscare/saas/classManage/save")
    rx.Observable<ClassInfos> createClass(@Body Request r);

    //删除班级
    @POST("/uc/relation/delClass")
    rx.Observable<ResponseEmpty> deleteClass(@Body Request r);
}

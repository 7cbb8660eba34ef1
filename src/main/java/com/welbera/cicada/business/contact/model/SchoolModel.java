/*
 * Retrofit service for school-side data: teachers and family admins listed as not having read a
 * school notice, a user's class teachers, the staff list, the role list, and taking a child out of
 * a class or out of the school. Every call posts a Request body and returns an RxJava Observable.
 */
package com.welbera.cicada.business.contact.model;

import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.domain.SchoolEmployee;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SchoolModel {

    @POST("/message/api/schoolNotice/getUnReadTeacher")
    Observable<List<ContextUserInfo>> getUnReadTeacherList(@Body Request request);

    @POST("/message/api/schoolNotice/getUnReadFamilyAdmin")
    Observable<List<ContextUserInfo>> getUnReadParentList(@Body Request request);

    @POST("/kidscare/saas/employee/getUserClassTeachers")
    Observable<SchoolEmployee> getUserClassTeacgers(@Body Request request);

    /**
     * From here on the paths have no leading slash, while the earlier ones do. Retrofit appends a
     * relative path to the base URL's path but resolves a leading-slash path from the host root,
     * so the two forms differ whenever the base URL has a path.
     */
    @POST("kidscare/saas/employee/employeeList")
    Observable<Staff> employeeList(@Body Request request);

    @POST("kidscare/saas/roleManage/listAllWithMaster")
    Observable<ArrayList<RoleInfo>> roleListAll(@Body Request request);

    @POST("kidscare/saas/schoolManager/child/leaveClass")
    Observable<ResponseEmpty> leaveClass(@Body Request request);

    @POST("kidscare/saas/schoolManager/child/leaveSchool")
    Observable<ResponseEmpty> leaveSchool(@Body Request request);
}

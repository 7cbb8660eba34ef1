/*
 * Retrofit interface for creating a child record or an employee. Each method posts the Request as
 * the body and emits a ResponseEmpty through an RxJava Observable.
 */
package com.welbera.cicada.business.contact_addteacher_child.model;

import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AddTeacherOrChildModel {

    @POST("kidscare/saas/childManage/save")
    Observable<ResponseEmpty> addChild(@Body Request request);

    @POST("kidscare/saas/employee/addEmployee")
    Observable<ResponseEmpty> addEmployee(@Body Request request);
}

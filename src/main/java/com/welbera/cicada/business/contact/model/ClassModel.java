/*
 * Retrofit service with three POST calls that fetch a class's parents, teachers and students. Each
 * call sends a Request body and returns an RxJava Observable of a list, which ClassPresenter
 * subscribes to.
 */
package com.welbera.cicada.business.contact.model;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ClassModel {
    @POST("uc/api/class/parents")
    Observable<List<ContextUserInfo>> parents(@Body Request request);

    @POST("uc/api/class/teachers")
    Observable<List<ContextUserInfo>> teachers(@Body Request request);

    @POST("uc/api/class/students")
    Observable<List<ChildInfo>> students(@Body Request request);
}

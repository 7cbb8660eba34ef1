/*
 * Retrofit service with POST calls that read one child's details, read the parents linked to a
 * child, and update child data, each returning an RxJava Observable. CompileBabyPreserter wraps
 * all three with its own threading and error handling.
 */
package com.welbera.cicada.business.contact.model;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CompileBabyModel {

    @POST("/uc/child/childInfo")
    Observable<ChildInfo> queryChildInfo(@Body Request request);
    @POST("/uc/api/parent/queryParentInfos")
    Observable<List<ContextUserInfo>> queryParentInfos(@Body Request request);
    @POST("/uc/child/update")
    Observable<ResponseEmpty> updateBabyInfo(@Body Request request);
}

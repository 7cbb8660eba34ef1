/*
 * Retrofit service with three POST endpoints, each taking a Request body and returning an RxJava
 * Observable. The presenter builds its implementation through RetrofitUtils.createService and
 * subscribes to each call.
 */
package com.welbera.cicada.business.verifybabyinfo.model;

import com.welbera.cicada.business.verifybabyinfo.domain.ChildRelation;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VerifyBabyModel {
    @POST("/uc/api/parent/searchRelatives")
    Observable<List<ChildRelation>> searchRelatives(@Body Request request);

    @POST("/uc/api/parent/joinFamily")
    Observable<ResponseEmpty> joinFamily(@Body Request request);

    @POST("uc/api/user/getSMSCode")
    Observable<ResponseEmpty> getSMSCode(@Body Request request);
}

/*
 * Retrofit endpoint that posts a feedback request and emits the server's reply as a raw string.
 */
package com.welbera.cicada.business.evaluate.model;

import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface EvaluateModel {

    @POST("message/judgeUs/publish")
    Observable<String> publish(@Body Request request);
}

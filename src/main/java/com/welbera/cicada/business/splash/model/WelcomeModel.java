/*
 * Declares the Retrofit POST call that fetches welcome-page data as an RxJava Observable, taking a
 * request body.
 */
package com.welbera.cicada.business.splash.model;

import com.welbera.cicada.business.splash.domain.WelcomeData;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WelcomeModel {

    @POST("/boss/page/getWelcomePage")
    Observable<WelcomeData> getWelcomePage(@Body Request param);
}

/*
 * Declares the Retrofit POST endpoint that sends a Request body and returns the version-check
 * result as an RxJava Observable.
 */
package com.welbera.cicada.business.about.model;

import com.welbera.startup.common.domain.VersionUpdate;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateModel {
    @POST("/boss/common/checkVersion")
    Observable<VersionUpdate> checkVersion(@Body Request body);
}

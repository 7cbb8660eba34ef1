/*
 * Retrofit service interface declaring three POST endpoints, each taking a Request body and
 * returning an RxJava Observable of the parsed response; MainPresenter builds it through
 * RetrofitUtils.createService and subscribes to the banner and device calls.
 */
package com.welbera.cicada.business.main.model;

import com.welbera.cicada.business.contact.domain.FamilyInfo;
import com.welbera.cicada.business.main.domain.PopBanner;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MainModel {

    @POST("/boss/config/getPopBanner")
    Observable<PopBanner> getPopBanne(@Body Request request);

    @POST("/uc/user/checkDeviceId")
    Observable<FamilyInfo> checkDevice(@Body Request request);

    @POST("/uc/school/schoolFeedStatus")
    Observable<NotifyStatus> schoolFeedStatus(@Body Request request);
}

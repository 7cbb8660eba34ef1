/*
 * Declares Retrofit endpoints for the appliance home screen, each returning an RxJava Observable
 * of the decoded response. Five calls post a Request as the body; getSchoolOpenMenu is a GET with
 * no parameters.
 */
package com.welbera.cicada.business.appliance.home.model;

import com.welbera.cicada.business.appliance.home.domain.PermissionAndAppInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.startup.common.domain.Banner;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ApplianceHomeModel {
    @POST("/kidscare/app/permission/checkPermission")
    Observable<Map<Long,Boolean>> checkPermission(@Body Request request);

    @POST("/uc/api/user/getUserContext")
    Observable<ContextInfo> getUserContext(@Body Request request);

    @POST("/kidscare/ad/getAds")
    Observable<List<Banner>> getBanner(@Body Request request);

    /**
     * Only success or failure matters to callers, since the body decodes to an empty response.
     */
    @POST("/boss/pay/paymentApply")
    Observable<ResponseEmpty> OpenMenu(@Body Request request);

    @GET("/kidscare/app/diet/recipe/isSomeSchool")
    Observable<NotifyStatus> getSchoolOpenMenu();

    @POST("/kidscare/app/permission/myPermission")
    Observable<List<PermissionAndAppInfo>> myPermission(@Body Request request);
}

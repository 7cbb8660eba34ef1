/*
 * Declares the Retrofit endpoints for the sign-in and registration flow. Each method POSTs a
 * Request as the body and returns an RxJava Observable that emits the parsed response once
 * subscribed.
 */
package com.welbera.cicada.business.login.model;

import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginModel {
    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path, while the
     * slash-prefixed paths resolve against the host root.
     */
    @POST("uc/api/user/getSMSCode")
    Observable<ResponseEmpty> verifyPhone(@Body Request request);

    @POST("/uc/user/validateSmsCode")
    Observable<ResponseEmpty> verifyCode(@Body Request request);

    @POST("/uc/user/yxbRegister")
    Observable<LoginResponse> register(@Body Request request);

    @POST("/uc/user/yxbForgetPassword")
    Observable<LoginResponse> resetPassword(@Body Request request);

    @POST("/uc/user/yxbLogin")
    Observable<LoginResponse> login(@Body Request request);

    @POST("/uc/api/user/getUserContext")
    Observable<ContextInfo> getUserContext(@Body Request request);

    @POST("/uc/api/user/selectUserCustomerType")
    Observable<ResponseEmpty> selectIdentity(@Body Request request);

    @POST("/boss/page/getWelcomePage")
    Observable<ResponseEmpty> getSplash(@Body Request request);
}

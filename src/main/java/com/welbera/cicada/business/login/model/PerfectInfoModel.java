/*
 * Declares the Retrofit endpoints for completing a user's profile, covering upload tokens, child
 * data updates, user and role lookups, and confirmation calls. Each method POSTs a Request as the
 * body and returns an RxJava Observable of the parsed response, which the caller must subscribe
 * to.
 */
package com.welbera.cicada.business.login.model;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PerfectInfoModel {
    @POST("/uc/api/user/getQiNiuToken")
    Observable<UploadToken> getUploadToken(@Body Request request);

    @POST("/uc/child/update")
    Observable<ResponseEmpty> uploadInfo(@Body Request request);

    @POST("/uc/api/user/getUserInfo")
    Observable<ContextUserInfo> getUserInfo(@Body Request request);

    @POST("/uc/api/user/getUserRoleInfo")
    Observable<RoleInfo> getRoleInfo(@Body Request request);

    @POST("/uc/api/user/confirmChildrenInfo")
    Observable<ResponseEmpty> confirmBabyInfo(@Body Request request);

    @POST("/uc/api/user/confirmStaffInfo")
    Observable<ResponseEmpty> confirmTeacherInfo(@Body Request request);
}

/*
 * Retrofit service for contact data: the contact list, call records, logging a call, and the
 * user's context. Each method posts a Request body and returns an RxJava Observable.
 */
package com.welbera.cicada.business.contact.model;

import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ContactModel {
    /**
     * 通讯录列表查询
     */
    @POST("uc/api/relation/getContactsUserInfo")
    Observable<List<ContextUserInfo>> getContactsUserInfo(@Body Request request);
    @POST("uc/api/user/getCallRecords")
    Observable<List<ContextUserInfo>> getCallRecords(@Body Request request);
    /**
     * Returns only ResponseEmpty, so the caller learns whether the call succeeded or failed but
     * gets no data back.
     */
    @POST("uc/api/user/callRecord")
    Observable<ResponseEmpty> callRecord(@Body Request request);
    @POST("uc/api/user/getUserContext")
    Observable<ContextInfo> getUserContext(@Body Request request);
}

/*
 * Retrofit service declaration: each method POSTs a Request as the body to its fixed path and
 * emits the parsed reply through an RxJava Observable, and nothing is sent until something
 * subscribes.
 */
package com.welbera.cicada.business.appliance.masterletter.model;

import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterReplyTo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MasterLetterModel {
    @POST("/message/api/masterLetter/list")
    Observable<List<MasterLetterInfo>> getMasterLetterList(@Body Request request);

    @POST("/message/api/masterLetter/detail")
    Observable<MasterLetterInfo> getMasterLetterDetail(@Body Request request);

    @POST("/message/api/masterLetter/reply")
    Observable<ResponseEmpty> sendReply(@Body Request request);

    /**
     * This path is the only one outside the masterLetter API prefix used by the other three.
     */
    @POST("/message/message/getReplys")
    Observable<List<MasterLetterReplyTo>> getReplyList(@Body Request request);

}

/*
 * Retrofit service interface for the feed-message backend: each method posts the given Request as
 * the body to one endpoint and returns an RxJava Observable of the parsed reply. Reads return
 * FreshInfo or Reply data, while actions such as praising, collecting, cancelling a collection,
 * replying, hiding a message or setting a feed status come back as ResponseEmpty. With Retrofit's
 * RxJava adapter the request is sent when the Observable is subscribed, not when the method is
 * called.
 */
package com.welbera.cicada.business.appliance.fresh.model;

import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FreshModel {
    @POST("/message/message/getMessage")
    Observable<List<FreshInfo>> getFreshList(@Body Request request);

    @POST("message/message/detail")
    Observable<FreshInfo> getFreshDetail(@Body Request request);

    @POST("/message/message/getReplys")
    Observable<List<Reply>> getReplyList(@Body Request request);

    @POST("/message/message/praiseMessage")
    Observable<ResponseEmpty> praiseMessage(@Body Request request);

    @POST("message/api/collection/send")
    Observable<ResponseEmpty> collection(@Body Request request);

    @POST("\tmessage/api/collection/cancel")
    Observable<ResponseEmpty> cancelCollection(@Body Request request);

    @POST("/message/message/sendReply")
    Observable<ResponseEmpty> sendReply(@Body Request request);

    @POST("/uc/school/setFeedStatus")
    Observable<ResponseEmpty> setFeedStatus(@Body Request request);

    @POST("/message/message/hiddenMessage")
    Observable<ResponseEmpty> hiddenMessage(@Body Request request);

    @POST("/message/message/getMessageByTargetUser")
    Observable<List<FreshInfo>> getMessageByTargetUser(@Body Request request);
}

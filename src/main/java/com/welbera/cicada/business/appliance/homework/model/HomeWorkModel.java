package com.welbera.cicada.business.appliance.homework.model;

import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @ClassName HomeWorkModel
 * @Description 作业Model
 */
public interface HomeWorkModel {

    /**
     * 获取作业列表
     *
     * @param request
     * @return
     */
    @POST("/message/api/homework/list")
    public Observable<List<HomeWorkInfo>> getHomeWorkList(@Body Request request);

    /**
     * 获取作业详情
     *
     * @param request
     * @return
     */
    @POST("/message/api/homework/detail")
    public Observable<HomeWorkInfo> getHomeWorkDetail(@Body Request request);

    /**
     * 评论作业
     *
     * @param request
     * @return
     */
    @POST("/message/api/homework/sendReply")
    public Observable<ResponseEmpty> sendReply(@Body Request request);

    /**
     * 获取回复列表
     *
     * @param request
     * @return
     */
    @POST("/message/api/homework/getReplies")
    public Observable<List<Reply>> getReplyList(@Body Request request);
}

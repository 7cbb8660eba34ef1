package com.welbera.cicada.business.msg.model;

import com.welbera.cicada.business.msg.domain.MessageInfo;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 消息 数据请求 接口
 */

public interface MsgModel {

    /***
     * 获取消息列表
     * @param request
     * @return
     */
    @POST("")
    Observable<List<MessageInfo>> getMsgList(@Body Request request);
}

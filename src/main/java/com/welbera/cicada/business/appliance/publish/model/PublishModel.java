package com.welbera.cicada.business.appliance.publish.model;

import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.publish.domain.AllMemberInfo;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 发布相关接口：新鲜事、作业、宝贝评级、叮嘱、校园通知、园长来信、活动，以及发布时要用的
 * 链接解析、上传token和园长/老师列表。The submit calls take "receivers" and "messageInfo" (plus
 * "extMsg" for the baby level) in the body; the member lists take schoolId and action.
 */
public interface PublishModel {
    //发布新鲜事
    @POST("/message/message/sendMessage")
    Observable<ResponseEmpty> submitFresh(@Body Request request);

    //发布作业
    @POST("/message/api/homework/send")
    Observable<ResponseEmpty> submitHomework(@Body Request request);

    //宝贝评级
    @POST("/message/api/babyLevel/send")
    Observable<ResponseEmpty> submitBabyLevel(@Body Request request);

    //发布叮嘱
    @POST("/message/api/exhort/send")
    Observable<ResponseEmpty> submitExhort(@Body Request request);

    //发布校园通知
    @POST("/message/api/schoolNotice/send")
    Observable<ResponseEmpty> submitSchoolNotice(@Body Request request);

    //发布园长来信
    @POST("/message/api/masterLetter/send")
    Observable<ResponseEmpty> submitMasterLetter(@Body Request request);

    //发布活动，body 即活动内容本身
    @POST("/message/api/activity/send")
    Observable<ResponseEmpty> publishActivite(@Body Request request);

    //解析链接内容（参数 url）
    @POST("/message/api/link/getContent")
    Observable<ImageInfo> getLinkContent(@Body Request request);

    //获取七牛上传token
    @POST("/uc/api/user/getQiNiuToken")
    Observable<UploadToken> getUploadToken(@Body Request request);

    //获取园长列表
    @POST("/uc/api/relation/getSchoolMaster")
    Observable<List<AllMemberInfo>> getSchoolMaster(@Body Request request);

    //获取老师列表
    @POST("/uc/api/relation/getSchoolTeacher")
    Observable<List<AllMemberInfo>> getSchoolTeacher(@Body Request request);
}

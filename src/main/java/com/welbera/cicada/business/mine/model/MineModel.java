/*
 * Declares the Retrofit service behind the personal-center, collection and credit screens. Each
 * method maps one POST endpoint, sends its single Request argument as the HTTP body, and returns
 * an RxJava 1 Observable of the decoded response type. Presenters get an implementation from
 * RetrofitUtils.createService(MineModel.class), subscribe on the io scheduler and observe on the
 * Android main thread. Calls with no useful payload return ResponseEmpty.
 */
package com.welbera.cicada.business.mine.model;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.cicada.business.mine.domain.CountInfo;
import com.welbera.cicada.business.mine.domain.CreditHomeInfo;
import com.welbera.cicada.business.mine.domain.IntegrationInfo;
import com.welbera.cicada.business.mine.domain.PublishInfo;
import com.welbera.cicada.business.mine.domain.SignInfo;
import com.welbera.cicada.business.mine.domain.UpdateUserInfoResponse;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All parameters travel inside the Request body built with Request.Builder.withParam, never as
 * query or path parameters. Adding a field to a call therefore means another withParam at the
 * caller, not a change to these signatures. Each path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries. The returned
 * Observables are cold: nothing is sent until a presenter subscribes.
 */
public interface MineModel {

    /**
     * MinePresenter sends a single long "userId" here, and the response body is decoded directly
     * into ContextUserInfo.
     */
    @POST("/uc/api/user/getUserInfo")
    Observable<ContextUserInfo> getUserInfo(@Body Request request);

    //更新用户信息
    @POST("/uc/user/yxbUploadUserInfo")
    Observable<UpdateUserInfoResponse> yxbUploadUserInfo(@Body Request request);

    //获取七牛
    @POST("/uc/api/user/getQiNiuToken")
    Observable<UploadToken> getUploadToken(@Body Request request);

    //获取我发布和我收藏点接口
    @POST("/message/message/yxb/publishAndCollectionCount")
    Observable<CountInfo> getPublishAndCollectionCount(@Body Request request);

    //个人中心-我的发布
    @POST("/message/message/getMyPublish")
    Observable<List<PublishInfo>> getMinePublish(@Body Request request);

    //个人中心-我的收藏
    @POST("/message/api/collection/getCollection")
    Observable<List<CollectionInfo>> getMineCollection(@Body Request request);

    //收藏圈
    @POST("/baby/topic/article/collectArticle")
    Observable<ResponseEmpty> collectArticle(@Body Request request);

    //删除圈子
    @POST("/message/message/deleteMessage")
    Observable<ResponseEmpty> deleteFresh(@Body Request request);

    //取消收藏
    @POST("/message/api/collection/cancel")
    Observable<ResponseEmpty> cancelCollection(@Body Request request);

    //验证登录密码
    @POST("/uc/api/user/validatePassword")
    Observable<ResponseEmpty> verifyPassword(@Body Request request);

    //重置密码
    @POST("/uc/user/yxbChangePassword")
    Observable<LoginResponse> resetPassword(@Body Request request);

    //重置手机号
    @POST("/uc/api/user/changeUserPhoneNum")
    Observable<ResponseEmpty> resetPhone(@Body Request request);

    //签到
    @POST("/credit/credit/sign")
    Observable<SignInfo> signDaily(@Body Request request);

    //获取积分流水
    @POST("/credit/credit/getCreditDetailList")
    Observable<IntegrationInfo> getIntegrationRecord(@Body Request request);
    //作业
    //删除作业
    @POST("/message/api/homework/del")
    Observable<ResponseEmpty> deleteHomeWork(@Body Request request);
    //通知
    //删除通知
    @POST("/message/api/schoolNotice/del")
    Observable<ResponseEmpty> deleteSchoolNotice(@Body Request request);

    //更新孩子信息
    @POST("/uc/child/update")
    Observable<ResponseEmpty> updateChildInfo(@Body Request request);
    //积分首页
    @POST("/credit/credit/creditHomePage")
    Observable<CreditHomeInfo> creditHomePage(@Body Request request);
}

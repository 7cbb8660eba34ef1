/*
 * Declares the pickup-assistant HTTP endpoints as a Retrofit interface, each a POST whose body is
 * a Request. The presenter builds an implementation with RetrofitUtils.createService and
 * subscribes to the returned rx Observables. The endpoints look up attendance cards, a user's
 * children in one school, card usage records, child VIP info and the schools a card number belongs
 * to, and they bind or unbind a card. Bind and unbind return only a ResponseEmpty.
 */
package com.welbera.cicada.business.pickupassistant.model;

import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.business.pickupassistant.domain.CardRecordInfo;
import com.welbera.cicada.business.pickupassistant.domain.PickupCardSchoolInfo;
import com.welbera.cicada.business.pickupassistant.domain.SchoolChildInfo;
import com.welbera.cicada.business.pickupassistant.domain.UserCardListResponse;
import com.welbera.cicada.business.pickupassistant.domain.VipInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit generates the calls from the annotations, and a request is sent only when its
 * Observable is subscribed.
 */
public interface PickupAssistantModel {

    //考勤卡信息
    @POST("/kidscare/card/pool/queryTeacherCardByUserIdNew")
    Observable<List<AttendanceCardInfo>> queryTeacherCardByUserIdNew(@Body Request request);
    //查询某个学校下我的所有孩子
    @POST("/uc/child/myChildsOneSchool")
    Observable<List<SchoolChildInfo>> myChildsOneSchool(@Body Request request);
    //查询卡片使用记录
    @POST("/kidscare/card/record/queryCardMessageByChildId")
    Observable<List<CardRecordInfo>> queryCardMessageByChildId(@Body Request request);
    //查询vip信息
    @POST("/vip/vip/queryChildVipInfo")
    Observable<VipInfo> queryChildVipInfo(@Body Request request);
    //根据卡号查询所属学校
    @POST("/kidscare/card/pool/querySchoolInfoByCardNumberNew")
    Observable<List<PickupCardSchoolInfo>> querySchoolInfoByCardNumberNew(@Body Request request);
    //通过用户id查询卡片
    @POST("/kidscare/card/pool/queryCardInfoByUserId")
    Observable<UserCardListResponse> queryCardInfoByUserId(@Body Request request);
    //给用户绑定卡片
    @POST("/kidscare/card/pool/bindCardToChild")
    Observable<ResponseEmpty> bindCardToChild(@Body Request request);
    //给用户解绑卡片
    @POST("/kidscare/card/pool/unBindCardToChild")
    Observable<ResponseEmpty> unBindCardToChild(@Body Request request);


}

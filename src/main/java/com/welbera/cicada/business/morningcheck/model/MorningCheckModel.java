package com.welbera.cicada.business.morningcheck.model;

import com.welbera.cicada.business.morningcheck.domain.MorningCheckInfo;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 晨检
 */
public interface MorningCheckModel {

    /**
     * 获取孩子某天的晨检结果: schoolId, childId and checkDate (epoch milliseconds of any time of
     * the day) in the body; bizData is null when the child was not checked that day.
     */
    @POST("/kidscare/app/morningCheck/getMorningCheckByChild")
    Observable<MorningCheckInfo> getMorningCheckByChild(@Body Request request);
}

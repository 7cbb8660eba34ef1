/*
 * Retrofit service for the pick-up card record endpoint: it posts a Request body and emits a map
 * whose keys each hold a list of CardRecord.
 */
package com.welbera.cicada.business.cardRecord.model;

import com.welbera.cicada.business.cardRecord.domain.CardRecord;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 接送卡记录modle
 */
public interface CardRecordModel {
    
    @POST("/kidscare/card/record/cardRecords")
    Observable<Map<String, List<CardRecord>>> cardRecords(@Body Request request);

}

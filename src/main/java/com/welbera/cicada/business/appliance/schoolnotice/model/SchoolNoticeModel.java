/*
 * Retrofit declarations for the school-notice endpoints. Each method POSTs a Request as the body
 * and returns an RxJava Observable, which emits the parsed response once subscribed. Because each
 * path starts with a slash, it is resolved from the host root of the base URL.
 */
package com.welbera.cicada.business.appliance.schoolnotice.model;

import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeDetail;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SchoolNoticeModel {

    @POST("/message/api/schoolNotice/list")
    Observable<List<SchoolNoticeInfo>> getSchoolNoticeList(@Body Request request);

    @POST("/message/api/schoolNotice/detailNew")
    Observable<SchoolNoticeInfo> getSchoolNoticeDetail(@Body Request request);

    @POST("/message/api/schoolNotice/sendReceipt")
    Observable<ResponseEmpty> sendReceipt(@Body Request request);

    @POST("/message/api/schoolNotice/getOtherInfo")
    Observable<SchoolNoticeDetail> getSchoolNoticeRead(@Body Request request);
}

/*
 * Retrofit service for the three analysis reports. Each is a POST whose body is a Request and
 * whose reply arrives as an RxJava Observable. The presenter builds it through
 * RetrofitUtils.createService and subscribes on the io scheduler.
 */
package com.welbera.cicada.business.StatisticalAnalysis.model;

import com.welbera.cicada.business.StatisticalAnalysis.domain.ChildReport;
import com.welbera.cicada.business.StatisticalAnalysis.domain.FianceDetail;
import com.welbera.cicada.business.StatisticalAnalysis.domain.TeacherAttandanceData;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StatiscalAnalysisModel {
    @POST("/kidscare/app/attendance/childsReport")
    Observable<ChildReport> childsReport(@Body Request request);
    @POST("/kidscare/app/teacher/attendance/teachersReport")
    Observable<TeacherAttandanceData> teachersReport(@Body Request request);

    @POST("/yucai/app/payAssistant/financialData")
    Observable<FianceDetail> financialData(@Body Request request);

}

/*
 * Retrofit service for three salary endpoints. Each one is posted with a Request body and returns
 * an RxJava Observable of the parsed response. SalaryPresenter obtains implementations through
 * RetrofitUtils.
 */
package com.welbera.cicada.business.appliance.salary.model;

import com.welbera.cicada.business.appliance.salary.domain.SalaryDetail;
import com.welbera.cicada.business.appliance.salary.domain.SalaryList;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SalaryModel {

    /**
     * 工资条列表
     */
    @POST("/yucai/salary/manage/queryPushList")
    Observable<SalaryList> getSalaryList(@Body Request request);


    /**
     * 工资详情--查看
     */
    @POST("/yucai/salary/manage/queryOneDetail")
    Observable<SalaryDetail> getSalaryDetail(@Body Request request);


    /**
     * 工资条删除
     */
    @POST("/yucai/salary/manage/deletePushInfo")
    Observable<ResponseEmpty> deleteSalary(@Body Request request);
}

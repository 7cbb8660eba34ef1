/*
 * Declares the finance HTTP endpoints as a Retrofit interface, covering charge reports as list,
 * summary and detail calls, plus accounting statistics. Each method POSTs the given Request as the
 * body and returns an rx.Observable of the response type. Retrofit generates the implementation,
 * which needs an RxJava call adapter registered with it. The request runs only when the Observable
 * is subscribed.
 */
package com.welbera.cicada.business.appliance.finance.model;

import com.welbera.cicada.business.appliance.finance.domain.ChargeClassInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargeInfo;
import com.welbera.cicada.business.appliance.finance.domain.ChargePlanReport;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.appliance.finance.domain.ExpendInfo;
import com.welbera.cicada.business.appliance.finance.domain.HasChargeChildInfo;
import com.welbera.cicada.business.appliance.finance.domain.HasPlanChargeInfo;
import com.welbera.cicada.business.appliance.finance.domain.IncomeInfo;
import com.welbera.cicada.business.appliance.finance.domain.IncomePaymentInfo;
import com.welbera.cicada.business.appliance.finance.domain.PlanChargeChildInfo;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each subscription repeats the HTTP call, and the Observable emits one converted body and then
 * completes. getHasChargeAndPlanChargeList and getChargeClassList both return ChargeClassInfo, so
 * the type alone does not show which report a value came from.
 */
public interface FinanceModel {
    /**
     * 财务-->缴费-->已生成缴费列表
     */
    @POST("/yucai/chargeMain/chargeAndPlanCompareReport")
    public Observable<ChargeClassInfo> getHasChargeAndPlanChargeList(@Body Request request);

    /**
     * 财务-->缴费-->已生成计划报表
     */
    @POST("/yucai/chargeMain/chargeAndPlanCompareReportSum")
    public Observable<ChargePlanReport> getHasChargeAndPlanChargeReport(@Body Request request);

    /**
     * 财务-->缴费-->已生成缴费学生详情列表
     */
    @POST("yucai/chargeMain/chargeAndPlanCompareReportDetail")
    public Observable<HasPlanChargeInfo> getHasAndPlanChargeChildList(@Body Request request);


    /**
     * 财务-->缴费-->已缴费幼儿列表
     */
    @POST("/yucai/chargeMain/chargedStudentDetailReport")
    public Observable<HasChargeChildInfo> getHasChargeChildList(@Body Request request);


    /**
     * 财务-->缴费-->未缴费班级列表
     */
    @POST("/yucai/chargeMain/chargeAndStudentReport")
    public Observable<ChargeClassInfo> getChargeClassList(@Body Request request);

    /**
     * 财务-->缴费-->未缴费班级收费报表
     */
    @POST("/yucai/chargeMain/chargeAndStudentReportSum")
    public Observable<ChargeReport> getChargeReport(@Body Request request);

    /**
     * 财务-->缴费-->未缴费班级下幼儿列表
     */
    @POST("/yucai/chargeMain/chargeAndStudentDetailReport")
    public Observable<PlanChargeChildInfo> getPlanChargeChildList(@Body Request request);

    /**
     * 财务-->缴费-->缴费信息列表
     */
    @POST("/yucai/chargeMain/payTypeSummaryReport4App")
    public Observable<ChargeInfo> getChargeInfo(@Body Request request);

    /**
     * 财务-->统计-->日收入支出统计
     */
    @POST("/yucai/accounting/incomeAndPayment/query")
    public Observable<IncomePaymentInfo> getIncomeAndPayment(@Body Request request);

    /**
     * 财务-->统计-->收入
     */
    @POST("/yucai/accounting/incomeItemReport/query")
    public Observable<IncomeInfo> getIncomeList(@Body Request request);

    /**
     * 财务-->统计-->支出
     */
    @POST("/yucai/accounting/paymentItemReport/query")
    public Observable<ExpendInfo> getExpendList(@Body Request requet);
}

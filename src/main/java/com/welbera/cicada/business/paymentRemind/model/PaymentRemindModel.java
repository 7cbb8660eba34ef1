/*
 * Declares the Retrofit service for the payment-reminder feature. Each method maps to one HTTP
 * endpoint and returns an RxJava Observable that emits the converted response body once
 * subscribed. POST methods send the shared Request wrapper as the body through @Body, while the
 * GET methods take no arguments.
 */
package com.welbera.cicada.business.paymentRemind.model;

import com.welbera.cicada.business.paymentRemind.domain.BaseInfo;
import com.welbera.cicada.business.paymentRemind.domain.HasCharge;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.business.paymentRemind.domain.PayChannel;
import com.welbera.cicada.business.paymentRemind.domain.PaymentChild;
import com.welbera.cicada.business.paymentRemind.domain.PaymentOrdersInfo;
import com.welbera.cicada.business.paymentRemind.domain.PaymentPlan;
import com.welbera.cicada.business.paymentRemind.domain.PlanCharge;
import com.welbera.cicada.business.paymentRemind.domain.WxOrderInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface PaymentRemindModel {
    /**
     * 缴费情况/缴费计划合并报表
     */
    @POST("/yucai/chargeMain/chargeAndPlanCompareReport4NotPaying")
    Observable<PaymentPlan> chargeAndPlanCompareReport4NotPaying(@Body Request request);
    /**
     * 缴费情况/缴费计划合并报表详情
     */
    @POST("/yucai/chargeMain/chargeAndPlanCompareReportDetailNoPaging")
    Observable<List<PaymentChild>> chargeAndPlanCompareReportDetailNoPaging(@Body Request request);

    /**
     * Every path starts with '/', so Retrofit resolves it against the host root of the base URL
     * and drops any path segment the base URL carries.
     */
    @POST("/yucai/app/payAssistant/nonPaymentOrdersInfo")
    Observable<PaymentOrdersInfo> nonPaymentOrdersInfo(@Body Request request);

    /**
     * This method overloads Object.notifyAll by taking a Request, which is why the name compiles
     * in an interface. It emits only a ResponseEmpty, so subscribers learn just success or error.
     */
    @POST("/yucai/planChargeMain/notifyAll")
    Observable<ResponseEmpty> notifyAll(@Body Request request);

    @POST("/yucai/planChargeMain/hasNotifyAll")
     Observable<NotifyStatus> hasNotifyAll(@Body Request request);

    /**
     * These GET calls declare no parameters, so a caller cannot scope them through this interface.
     */
    @GET("/yucai/app/notoken/chargeLists")
    Observable<PlanCharge> queryChildNotPayList ();
    @GET("/yucai/app/notoken/payOrderList")
    Observable<HasCharge>queryChildPayList();
    @POST("/yucai/app/payAssistant/successCharges")
    Observable<BaseInfo>queryPaySuccessChildList(@Body Request request);

    @GET("/yucai/app/notoken/schoolPayWay")
    Observable<PayChannel> getPayChannel();
    /**
     * aliPayOrder and chinaBankOrder emit the body as a String, while wxPayOrder emits a parsed
     * WxOrderInfo. This matches IChargeDetailView, where callAliPay and callCNBankPay take a
     * String and callWxPay takes a WxOrderInfo.
     */
    @GET("/pay/chinaBankAli/unifiedOrder")
    Observable<String> aliPayOrder();
    @GET("/pay/ChinaBank/unifiedOrder")
    Observable<String> chinaBankOrder();
    @POST("/pay/chinaBankWx/unifiedOrder")
    Observable<WxOrderInfo> wxPayOrder(@Body Request request);
}

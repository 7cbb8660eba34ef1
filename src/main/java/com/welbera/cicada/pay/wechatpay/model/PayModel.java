package com.welbera.cicada.pay.wechatpay.model;

import com.welbera.cicada.pay.wechatpay.domain.WXOrderInfo;
import com.welbera.cicada.pay.wechatpay.domain.WXPayResultConfirm;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 微信支付接口
 */
public interface PayModel {

    /**
     * 微信支付预支付
     *
     * @param request 参数
     */
    @POST("/pay/tenPay/prePay")
    Observable<WXOrderInfo> prePay(@Body Request request);

    /**
     * 支付结果处理
     *
     * @param request 参数
     */
    @POST("/pay/tenPay/dealOrder")
    Observable<WXPayResultConfirm> dealOrder(@Body Request request);

}

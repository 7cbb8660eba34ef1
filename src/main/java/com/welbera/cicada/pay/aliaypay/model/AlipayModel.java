package com.welbera.cicada.pay.aliaypay.model;

import com.welbera.cicada.pay.aliaypay.domain.OrderInfo;
import com.welbera.cicada.pay.aliaypay.domain.PayResultConfirm;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 支付宝业务
 */
public interface AlipayModel {

    /**
     * 获取支付宝支付签名
     *
     * @param request 参数
     */
    @POST("pay/alipay/getPaySign")
    Observable<OrderInfo> getPaySign(@Body Request request);

    /**
     * 支付结果处理
     *
     * @param request 参数
     */
    @POST("pay/alipay/dealOrder")
    Observable<PayResultConfirm> dealOrder(@Body Request request);

}

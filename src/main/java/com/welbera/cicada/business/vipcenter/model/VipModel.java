/*
 * Declares two Retrofit POST endpoints, one for placing a VIP order and one for listing VIP
 * products. Each takes a Request as the body and returns an Rx Observable of the parsed reply.
 */
package com.welbera.cicada.business.vipcenter.model;

import com.welbera.cicada.business.vipcenter.domain.OrderInfo;
import com.welbera.cicada.business.vipcenter.domain.VipProduct;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VipModel {
    @POST("/vip/order/placeOrder")
    Observable<OrderInfo> placeOrder(@Body Request request);

    @POST("/vip/vip/vipProductList")
    Observable<List<VipProduct>> vipProductList(@Body Request request);
}

/*
 * Retrofit service with two POST endpoints, each taking a Request as the body and returning an
 * RxJava Observable: one for a list of orders, one for a single order's details.
 */
package com.welbera.cicada.business.myorder.model;

import com.welbera.cicada.business.myorder.domain.OrderInfo;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderModel {

    //我的订单
    @POST("/kidscare/app/order/myOrders")
    Observable<List<OrderInfo>> myOrders(@Body Request request);

    //我的订单详情
    @POST("/vip/vip/getMyOrderInfo")
    Observable<OrderInfo> getMyOrderInfo(@Body Request request);
}

/*
 * Fetches a page of orders or a single order's details through OrderModel, running the request on
 * the io scheduler and delivering the result on the Android main thread to a view. Each
 * constructor sets only one of the two views, leaving the other null, so an instance built with
 * IMyOrderView may only call myOrders and one built with IOrderDetailView only getMyOrderInfo.
 * Every subscription is handed to addSubscription. The remaining methods are pure helpers that
 * turn an OrderInfo's type, status and pay fields into a status number or a display label.
 */
package com.welbera.cicada.business.myorder.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.myorder.domain.OrderInfo;
import com.welbera.cicada.business.myorder.domain.OrderTypeEnum;
import com.welbera.cicada.business.myorder.model.OrderModel;
import com.welbera.cicada.business.myorder.view.IMyOrderView;
import com.welbera.cicada.business.myorder.view.IOrderDetailView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单相关业务层
 */
public class OrderPresenter extends BasePresenter {

    private Context mContext;
    private IMyOrderView orderView;
    private IOrderDetailView orderDetailView;

    /**
     * Sent as the count parameter, so each myOrders call asks for at most 20 orders.
     */
    private final int PAGE_SIZE = 20;

    public OrderPresenter(Context context, IMyOrderView orderView) {
        this.mContext = context;
        this.orderView = orderView;
    }

    public OrderPresenter(Context context, IOrderDetailView orderDetailView) {
        this.mContext = context;
        this.orderDetailView = orderDetailView;
    }

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    /**
     * queryTime is sent as-is and also decides the flag passed to showOrder: 0 gives false, any
     * positive value true.
     */
    public void myOrders(boolean isShowProgressDialog, final long queryTime) {
        if (isShowProgressDialog) {
            orderView.showWaitDialog();
        }
        Subscription subscription = RetrofitUtils.createService(OrderModel.class)
                .myOrders(new Request.Builder().withParam("queryTime", queryTime).withParam("count", PAGE_SIZE).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<OrderInfo>>() {
                    @Override
                    public void onSuccess(List<OrderInfo> response) {
                        // Skips all view calls once the view reports it is destroyed, since the
                        // response may arrive after the screen has gone.
                        if (!orderView.isDestroy()) {
                            orderView.dismissWaitDialog();
                            // When ListUtils.isEmpty reports the response empty, a new empty list
                            // is passed instead.
                            List<OrderInfo> data = ListUtils.isEmpty(response) ? new ArrayList<OrderInfo>() : response;
                            orderView.showOrder(data, queryTime > 0l);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!orderView.isDestroy()) {
                            orderView.dismissWaitDialog();
                            // The view is told of the failure before ExceptionProcessor handles
                            // the error code and message.
                            orderView.getOrderFailed();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void getMyOrderInfo(String orderNum) {

        // Unlike myOrders, the wait dialog is always shown here.
        orderDetailView.showWaitDialog();

        Subscription subscription = RetrofitUtils.createService(OrderModel.class)
                .getMyOrderInfo(new Request.Builder().withParam("orderNum", orderNum).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo response) {
                        if (!orderDetailView.isDestroy()) {
                            orderDetailView.dismissWaitDialog();
                            orderDetailView.showOrderDetail(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!orderDetailView.isDestroy()) {
                            orderDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 获取订单状态
     */
    public int getOrderStatus(OrderInfo o) {
        int tradeStatus = 0;
        // equalsIgnoreCase accepts any case of PAY_ORDER; a null or other order type falls to
        // tradeStatus.
        if (OrderTypeEnum.PAY_ORDER.getOrderType().equalsIgnoreCase(o.getOrderType())) {
            tradeStatus = o.getPaymentStatus();
        } else {
            tradeStatus = o.getTradeStatus();
        }
        return tradeStatus;
    }

    /**
     * 获取支付方式
     */
    public String getPayWay(OrderInfo o) {
        String str = "";
        // A payType of 1 or 0 maps to one of the two labels; any other value yields an empty
        // string.
        if (1 == o.getPayType()) {
            str = "支付宝";
        } else if (0 == o.getPayType()) {
            str = "微信";
        }
        return str;
    }

    /**
     * 根据订单状态获取提示语
     */
    public String getOrderStatusTip(OrderInfo o) {
        String str = "";
        // The paid label needs paymentStatus 2 for PAY_ORDER but tradeStatus 1 for other types;
        // for example, a PAY_ORDER with paymentStatus 1 still gets the unpaid label.
        if (OrderTypeEnum.PAY_ORDER.getOrderType().equalsIgnoreCase(o.getOrderType())) {
            str = 2 == o.getPaymentStatus() ? "已支付" : "待支付";
        } else {
            str = 1 == o.getTradeStatus() ? "已支付" : "待支付";
        }
        return str;
    }
}

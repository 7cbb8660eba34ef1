/*
 * Callbacks through which an order presenter hands the order list screen a loaded page of orders
 * or a load failure.
 */
package com.welbera.cicada.business.myorder.view;

import com.welbera.cicada.business.myorder.domain.OrderInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IMyOrderView extends IBaseView {
    void showOrder(List<OrderInfo> orderInfos, boolean isLoadMore);

    void getOrderFailed();
}

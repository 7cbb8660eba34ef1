/*
 * Callback through which a single order is handed to the order detail screen for display.
 */
package com.welbera.cicada.business.myorder.view;

import com.welbera.cicada.business.myorder.domain.OrderInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IOrderDetailView extends IBaseView {
    void showOrderDetail(OrderInfo orderInfo);
}

package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.PaymentOrdersInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

/***
 * 家长 缴费提醒父视图
 */
public interface IPaymentRemindParentView extends IBaseView {
    /**
     * 展示未缴费订单信息
     */
    void showNonPaymentOrdersInfo(PaymentOrdersInfo paymentOrdersInfo);

    /**
     * 展示无数据视图
     */
    void showNoDataView();
}

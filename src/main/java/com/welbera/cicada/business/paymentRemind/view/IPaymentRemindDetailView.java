/*
 * showPaymentDetail receives the same PaymentChild list type that
 * chargeAndPlanCompareReportDetailNoPaging emits in PaymentRemindModel.
 */
package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.PaymentChild;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * 缴费提醒详情
 */
public interface IPaymentRemindDetailView extends IBaseView {
    void showPaymentDetail(List<PaymentChild> paymentChildDetails);
}

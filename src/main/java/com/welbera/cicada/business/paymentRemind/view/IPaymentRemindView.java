/*
 * remindSuccess carries no data and notifyStatus a boolean. showPaymentPlan takes the PaymentPlan
 * type emitted by chargeAndPlanCompareReport4NotPaying.
 */
package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.PaymentPlan;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IPaymentRemindView extends IBaseView {
    void remindSuccess();

    void showPaymentPlan(PaymentPlan paymentPlan);

    void notifyStatus (boolean status);
}

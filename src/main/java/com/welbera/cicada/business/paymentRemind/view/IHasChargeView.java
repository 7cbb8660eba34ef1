/*
 * getChildHasCharge delivers a list of ChargeMainDto, and Faild takes no arguments, so no error
 * detail reaches the view.
 */
package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.ChargeMainDto;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IHasChargeView extends IBaseView {
    void getChildHasCharge(List<ChargeMainDto> planChargeMains);
    void Faild();
}

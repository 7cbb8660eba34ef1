/*
 * getChildPlanCharge passes a boxed Integer code, which may be null, alongside the
 * PlanChargeMainDto list. Faild carries no details.
 */
package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.PlanChargeMainDto;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IPlanChargeView extends IBaseView {
    void getChildPlanCharge(Integer code,List<PlanChargeMainDto> planChargeMains);
    void Faild();
}

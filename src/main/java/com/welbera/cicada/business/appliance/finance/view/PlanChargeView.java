/*
 * Callback contract that delivers a list of PlanChargeInfo rows to a screen, or Faild when loading
 * fails.
 */
package com.welbera.cicada.business.appliance.finance.view;

import com.welbera.cicada.business.appliance.finance.domain.PlanChargeInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface PlanChargeView extends IBaseView {

    void getPlanChargeChildList(List<PlanChargeInfo> mList);

    void Faild();
}

/*
 * Callback contract for the charged-student list: ChargeChildFragment receives each page of
 * HasChargeInfo rows here, or Faild when loading fails.
 */
package com.welbera.cicada.business.appliance.finance.view;

import com.welbera.cicada.business.appliance.finance.domain.HasChargeInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface HasChargeView extends IBaseView {

    void getHasChargeChildList(List<HasChargeInfo> mList);

    void Faild();
}

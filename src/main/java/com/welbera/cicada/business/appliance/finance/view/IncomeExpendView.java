/*
 * Callback contract that delivers a list of Income rows to a screen, or Faild when loading fails;
 * ChargeInfoView builds on it.
 */
package com.welbera.cicada.business.appliance.finance.view;

import com.welbera.cicada.business.appliance.finance.domain.Income;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IncomeExpendView extends IBaseView {

    void getIncomeExpendList(List<Income> mList);

    void Faild();
}

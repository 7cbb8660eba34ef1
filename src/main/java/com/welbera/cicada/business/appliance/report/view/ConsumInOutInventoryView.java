/*
 * Declares the callbacks for an inventory in/out report. IncomeOutInventoryInfo serves both as the
 * single summary and as the row type of the list, next to a date setter and a failure callback.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ConsumInOutInventoryView extends IBaseView {

    void setTime(int year,int month,int day);

    void getConsumInOutInventorySum( IncomeOutInventoryInfo info);

    void getConsumInOutInventoryList(List<IncomeOutInventoryInfo> list);

    void Faild();

}

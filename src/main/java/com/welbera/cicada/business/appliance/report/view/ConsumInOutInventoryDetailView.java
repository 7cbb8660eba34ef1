/*
 * Declares how an inventory in/out detail screen receives its IncomeOutInventoryDetailInfo rows as
 * one list, plus a failure callback that carries no error detail.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryDetailInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ConsumInOutInventoryDetailView extends IBaseView {

    void getConsumInOutInventoryDetailList( List<IncomeOutInventoryDetailInfo> info);

    void Faild();


}

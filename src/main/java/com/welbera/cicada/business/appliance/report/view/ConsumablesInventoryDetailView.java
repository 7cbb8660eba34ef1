/*
 * Declares how an inventory detail screen receives a list of either WareHouse or UseStatistic
 * entries. Unlike the neighbouring views, it declares no failure callback.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.material.domain.UseStatistic;
import com.welbera.cicada.business.appliance.material.domain.WareHouse;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ConsumablesInventoryDetailView extends IBaseView {

    void  getConsumablesInventoryDetail( List<WareHouse> list);

    void  getFixedassetsInventoryUseDetail( List<UseStatistic> list);

}

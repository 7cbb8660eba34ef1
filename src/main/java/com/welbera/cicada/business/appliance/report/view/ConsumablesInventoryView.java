/*
 * Declares the callbacks for a consumables inventory screen: a year, month and day setter, one
 * MaterialListInfo result and an argument-less failure.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.material.domain.MaterialListInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ConsumablesInventoryView extends IBaseView {

    void setTime(int year,int month,int day);

    void getConsumablesInventory(MaterialListInfo info );

    void Faild();

}

/*
 * Declares the callbacks for a consumable apply screen: two date setters taking year, month and
 * day as separate ints, a list delivery and a failure callback.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ConsumApplyView extends IBaseView {

    void setTime(int year,int month,int day);

    void setReturnTime(int year,int month,int day);

    void getConsumApply(List<ConsumableApplyInfo> list);

    void Faild();
}

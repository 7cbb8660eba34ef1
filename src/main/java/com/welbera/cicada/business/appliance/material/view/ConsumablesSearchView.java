/*
 * View contract for goods search: a list of matching items, or a failure.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ConsumablesSearchView extends IBaseView {
    void Faild();
    void getConsumablesSuccess(List<MaterialItem> list);
}

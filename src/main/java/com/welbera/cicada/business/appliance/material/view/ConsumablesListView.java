/*
 * View contract for the goods list screen: loaded items, the category tree, failure, and a picked
 * category.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.cicada.business.appliance.material.domain.ConsumablesType;
import com.welbera.cicada.business.appliance.material.domain.ConsumablesTypeInfo;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ConsumablesListView extends IBaseView {

    void getConsumablesListSuccess(List<MaterialItem> materialItemList);


    void getConsumablesTypeSuccess(ConsumablesTypeInfo consumablesTypeInfos);
    void Faild();
    /**
     * Reports a chosen category: its code and display text, the sub-categories under it, and two
     * int indexes giving the chosen positions in the two levels.
     */
    void getTypeCode(String code, String str, List<ConsumablesType> twoItem, int one, int two);
}

/*
 * View contract for the requisition list: one callback for a loaded page and a no-argument failure
 * callback.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyPurchase;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ConsumablesApplyView extends IBaseView {

    void getConsumablesApplyListSuccess(ConsumableApplyPurchase consumableApplyPurchase);
    void Faild();
}

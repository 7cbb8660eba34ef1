/*
 * View contract with three success callbacks: requisition added, updated or cancelled.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface OperateConsumablesApplyView extends IBaseView {
    void addConsumablesApplySuccess();
    void updateConsumablesApplySuccess();
    void cancelConsumablesApplySuccess();
}

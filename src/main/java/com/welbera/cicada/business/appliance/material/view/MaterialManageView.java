/*
 * View contract that only toggles the school menu open or closed.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface MaterialManageView extends IBaseView {
    void schoolOpenMenu(boolean flag);
}

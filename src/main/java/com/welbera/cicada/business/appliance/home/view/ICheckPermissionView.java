/*
 * Callback for a permission check, delivering a result code and a map from ids to granted flags.
 */
package com.welbera.cicada.business.appliance.home.view;

import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.Map;

public interface ICheckPermissionView extends IBaseView {

    void checkPermissionResult(String code, Map<Long, Boolean> result);

}

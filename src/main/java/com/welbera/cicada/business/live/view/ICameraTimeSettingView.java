/*
 * Callback raised once a camera open-time setting has been saved.
 */
package com.welbera.cicada.business.live.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface ICameraTimeSettingView extends IBaseView {
    void onSetTimeSuccess();
}

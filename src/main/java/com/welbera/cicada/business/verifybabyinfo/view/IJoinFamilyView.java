/*
 * Callback the presenter invokes on the main thread when joinFamily succeeds.
 */
package com.welbera.cicada.business.verifybabyinfo.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface IJoinFamilyView extends IBaseView {
    void jionFamilySuccess();
}

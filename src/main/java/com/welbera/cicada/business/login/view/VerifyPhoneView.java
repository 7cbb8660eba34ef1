/*
 * Callbacks for phone verification: one when the phone step succeeds, one when the code is
 * verified.
 */
package com.welbera.cicada.business.login.view;

import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface VerifyPhoneView extends BaseView, IBaseView {
    void verifyPhoneSuccess();

    void verifyCodeSuccess();
}

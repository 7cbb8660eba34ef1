/*
 * Callbacks the presenter invokes on the main thread after an SMS code request.
 */
package com.welbera.cicada.business.verifybabyinfo.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface IGetVerifyCodeView extends IBaseView {
    void getVerifyCodeSuccess();
    void getVerifyCodeFailed();
}

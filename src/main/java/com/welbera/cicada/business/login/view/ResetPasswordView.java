/*
 * Callbacks for registration and password reset: each result carries a LoginResponse, and a
 * separate callback delivers the user's context info.
 */
package com.welbera.cicada.business.login.view;

import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ResetPasswordView extends BaseView,IBaseView {
    void   registerSuccess(LoginResponse response);

    void getUserContaxtSuccess(ContextInfo contexInfo);

    void  resetPasswordSuccess(LoginResponse contexInfo);

}

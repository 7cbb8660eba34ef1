/*
 * Callbacks through which the login screen receives a successful login response and the user's
 * context info, alongside what BaseView and IBaseView declare.
 */
package com.welbera.cicada.business.login.view;

import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface LoginView extends BaseView, IBaseView {
    void   loginSuccess(LoginResponse response);
    void   getUserContaxtSuccess(ContextInfo contexInfo);
}

/*
 * Callbacks for identity selection: one when an identity is chosen, one when the user's context
 * info is loaded.
 */
package com.welbera.cicada.business.login.view;

import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface SelectIdentityView extends BaseView, IBaseView {
    void selectIdentySuccess();

    void   getUserContaxtSuccess(ContextInfo contexInfo);
}

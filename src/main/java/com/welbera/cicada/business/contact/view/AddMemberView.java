/*
 * Callback contract for a screen that adds a member, notified once the add succeeds.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface AddMemberView extends BaseView, IBaseView {

    void addMemberSuccess();

}

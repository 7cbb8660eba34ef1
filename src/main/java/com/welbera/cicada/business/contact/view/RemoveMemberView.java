/*
 * Callback contract for a screen that removes a member, told when the removal succeeds.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface RemoveMemberView extends BaseView, IBaseView {

    void removeMemberSuccess();

}

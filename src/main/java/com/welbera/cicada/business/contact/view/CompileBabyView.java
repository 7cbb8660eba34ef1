/*
 * Callback contract for editing a child's details, told when the update succeeds.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface CompileBabyView extends BaseView, IBaseView {

    void updateBabyInfoSuccess();

}

/*
 * Receives the result of leaving; SchoolPresenter passes isClass true for a class.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface ILeaveSchoolView extends IBaseView {

    void leaveSchoolSuccess(boolean isClass);
}

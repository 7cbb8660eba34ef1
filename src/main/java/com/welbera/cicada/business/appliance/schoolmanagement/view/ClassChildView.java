/*
 * View contract through which the children of one class are handed to the screen as a list.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ClassChildView extends IBaseView {
    //班级里面的所有幼儿
    void showStudentList(List<ChildInfo> childList);
}

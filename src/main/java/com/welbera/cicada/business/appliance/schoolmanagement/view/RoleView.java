/*
 * Callbacks for staff and class list results; ChildManageFragment implements this and also calls
 * getClassList itself when cached classes exist.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view;

import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.ArrayList;

public interface RoleView extends BaseView,IBaseView{
    //获取职工列表
   void getStaffSuccess(Staff staff);

    //获取班级列表
    void getClassList(ArrayList<ClassInfo> classList);

}

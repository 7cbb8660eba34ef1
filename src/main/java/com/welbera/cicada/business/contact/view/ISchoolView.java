/*
 * Receives SchoolPresenter's results: employeeList passes staff rows to showEmployee, and
 * getUserClassTeachers passes user info rows to showSchoolEmployee, each only when the list is
 * non-empty.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ISchoolView extends IBaseView {
    void showEmployee(List<StaffInfo> staffInfoList);

    void showSchoolEmployee(List<ContextUserInfo> parentList);

}

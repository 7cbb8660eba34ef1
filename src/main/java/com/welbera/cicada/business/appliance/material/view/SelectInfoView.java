/*
 * View contract that receives lookup lists for the selection screens; each callback matches one
 * lookup request in MasterialModel.
 */
package com.welbera.cicada.business.appliance.material.view;

import com.welbera.cicada.business.appliance.material.domain.CompanyInfo;
import com.welbera.cicada.business.appliance.material.domain.DeptList;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface SelectInfoView extends IBaseView {
    void getDeptListSuccess(DeptList deptList);
    void getClassListSuccess(List<ClassInfo> classInfo);
    void getPersonListSuccess(List<ContextUserInfo> userInfo);
    void getCompanyListSuccess(List<CompanyInfo> companyInfos);

}

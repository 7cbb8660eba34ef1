package com.welbera.cicada.business.appliance.publish.view;

import com.welbera.cicada.business.appliance.publish.domain.AllMemberInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * Callbacks of the member pickers: the schools with their masters or their classes' teachers.
 * Failures arrive through BaseView.Faild.
 */
public interface SchoolMemberView extends BaseView, IBaseView {

    void getSchoolTeacherMasterSuccess(List<AllMemberInfo> list);
}

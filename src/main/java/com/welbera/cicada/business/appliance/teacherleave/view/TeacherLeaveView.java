/*
 * Callbacks for a leave list screen: the loaded TeacherLeaveInfo list, cancel success,
 * hasApproved, and Faild with an error code and message.
 */
package com.welbera.cicada.business.appliance.teacherleave.view;

import com.welbera.cicada.business.appliance.teacherleave.domain.TeacherLeaveInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface TeacherLeaveView extends IBaseView {
    void getLeaveListSuccess(List<TeacherLeaveInfo> list);

    void Faild(String errocode,String msg);

    void cancelLeaveSuccess();
    void hasApproved();
}

/*
 * Callbacks for a leader-picking screen: one delivers a TeacherInfo list, another a
 * LeaveSchoolInfo list, and Faild passes back an error code and message.
 */
package com.welbera.cicada.business.appliance.teacherleave.view;

import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;
import com.welbera.cicada.business.appliance.teacherleave.domain.LeaveSchoolInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface SelectLeaderView extends IBaseView {
    void getLeaderListSuccess(List<TeacherInfo> list);

    void getAllSchoolLeaderSuccess(List<LeaveSchoolInfo> list);

    void Faild(String errorCode, String msg);

}

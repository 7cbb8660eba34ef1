/*
 * Callback contract for a statistics screen: callers push in the chosen school and the teacher
 * attendance, child attendance and finance results to display, on top of IBaseView.
 */
package com.welbera.cicada.business.StatisticalAnalysis.view;

import com.welbera.cicada.business.StatisticalAnalysis.domain.ChildAttendanceData;
import com.welbera.cicada.business.StatisticalAnalysis.domain.FianceDetail;
import com.welbera.cicada.business.StatisticalAnalysis.domain.TeacherAttandanceData;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface StatisticalAnalysisView extends IBaseView {
    void selectedSchool(SchoolInfo schoolInfo);

    void showTeacherAttendance(TeacherAttandanceData data);

    void showChildAttendance(ChildAttendanceData data);

    void showFianceData(FianceDetail data);
}

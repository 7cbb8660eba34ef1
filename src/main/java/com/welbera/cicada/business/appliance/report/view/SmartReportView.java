/*
 * Declares the two display hooks a report screen implements for switching schools. Each hook takes
 * the state to show as its argument, and neither one reports failure.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface SmartReportView extends IBaseView {
    /**
     * 展示选中的学校
     *
     * @param createdSchoolInfo
     */
    void showSelectedSchool(SchoolInfo createdSchoolInfo);

    /**
     * 是否打开切换学校菜单
     *
     * @param isChange
     */
    void schoolOpenMenu(boolean isChange);

}

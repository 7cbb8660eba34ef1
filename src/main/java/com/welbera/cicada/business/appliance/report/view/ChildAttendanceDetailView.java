/*
 * Declares how a child attendance detail screen is handed its data: a single ChildCardRecord
 * summary, or a list of ChildWMYCardRecord entries. Both callbacks return void and add to the base
 * view contract.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.report.domain.ChildCardRecord;
import com.welbera.cicada.business.appliance.report.domain.ChildWMYCardRecord;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ChildAttendanceDetailView extends IBaseView {

    /**
     * 获取孩子月统计详情
     *
     * @param info
     */
    void getChildCardRecord(ChildCardRecord info);

    /**
     * 获取孩子周月统计详情
     *
     * @param childWMYCardRecordList
     */
    void getChildWMYCardRecord(List<ChildWMYCardRecord> childWMYCardRecordList);

}

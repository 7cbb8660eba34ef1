/*
 * Declares the view callback that receives the attendance card list loaded for display.
 */
package com.welbera.cicada.business.pickupassistant.view;

import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IAttendanceCardView extends IBaseView {

    void showCardInfoList(List<AttendanceCardInfo> cardRecordInfos);

}

/*
 * Callback through which a screen receives the list of card records the presenter loads, so it can
 * render them as rows.
 */
package com.welbera.cicada.business.attendance_child.view;

import com.welbera.cicada.business.attendance_child.domain.ChildCardRecordDTO;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IAttendanceCardRecordView extends IBaseView {
    void showAttendanceCardRecord(List<ChildCardRecordDTO> childCardRecordDTO);
}

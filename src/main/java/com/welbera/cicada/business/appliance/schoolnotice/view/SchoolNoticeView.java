/*
 * Callbacks the presenter uses for the notice list: the loaded list, or an error code with its
 * message.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view;

import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface SchoolNoticeView extends IBaseView {
    void Faild(String errorCode, String msg);
    void showSchoolNoticeList(List<SchoolNoticeInfo> mList);
}

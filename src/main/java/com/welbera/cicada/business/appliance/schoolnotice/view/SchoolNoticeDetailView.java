/*
 * Callbacks the presenter uses on the notice detail screen: showing the notice, showing its read
 * statistics and confirming a sent receipt.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view;

import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeDetail;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface SchoolNoticeDetailView extends IBaseView {

    void showSchoolNoticeDetail(SchoolNoticeInfo detail);

    void showSchoolNoticeRead(SchoolNoticeDetail detail);

    void sendReceiptSuccess();
}

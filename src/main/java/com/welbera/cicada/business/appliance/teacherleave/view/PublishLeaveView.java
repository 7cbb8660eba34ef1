/*
 * Callbacks a leave-publishing screen receives: publish success, a picked start or end time, and
 * failure.
 */
package com.welbera.cicada.business.appliance.teacherleave.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface PublishLeaveView extends IBaseView {
    void publishLeaveSuccess();

    void setTime(int type,String time);

    void Faild(String errorCode,String errorMessage);

}

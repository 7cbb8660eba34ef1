/*
 * Callbacks for loading the list of camera open history records, with a failure callback that
 * carries no details.
 */
package com.welbera.cicada.business.live.view;

import com.welbera.cicada.business.live.domain.LiveOpenHistory;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IGetMyCameraPermissionView extends IBaseView {
    public void getMyCameraPermissionSuccess(List<LiveOpenHistory> liveOpenHistories);

    public void getMyCameraPermissionFailed();
}

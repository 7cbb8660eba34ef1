/*
 * Callbacks for a camera play-address request, reporting either the play info or a failure
 * message.
 */
package com.welbera.cicada.business.live.view;

import com.welbera.cicada.business.live.domain.CameraLivePlayInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IGetPlayAddressView extends IBaseView{
    public void onGetPlayAddressSuccess(CameraLivePlayInfo cameraLivePlayInfo);
    public void onGetPlayAddressFailed(String msg);
}

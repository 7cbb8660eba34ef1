/*
 * Callback that receives camera play info once a play address request succeeds.
 */
package com.welbera.cicada.business.live.view;

import com.welbera.cicada.business.live.domain.CameraLivePlayInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface LiveCloudView extends IBaseView {
        public void onGetPlayAddressSuccess(CameraLivePlayInfo cameraLivePlayInfo);
}

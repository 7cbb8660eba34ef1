/*
 * View contract that MainPresenter calls on the main thread to display a banner or report the
 * device-check result.
 */
package com.welbera.cicada.business.main.view;

import com.welbera.cicada.business.main.domain.PopBanner;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IPopBannerView extends IBaseView {
    void showPopBanner(PopBanner popBanner);
    void checkDevice(boolean isShowAuthorize);
}

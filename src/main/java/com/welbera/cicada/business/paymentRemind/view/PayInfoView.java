/*
 * getPaySuccessChild delivers a list of PaySuccessChildInfo, and Faild is a no-argument callback,
 * so no failure cause reaches the view.
 */
package com.welbera.cicada.business.paymentRemind.view;

import com.welbera.cicada.business.paymentRemind.domain.PaySuccessChildInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface PayInfoView extends IBaseView {
    void getPaySuccessChild(List<PaySuccessChildInfo> paySuccessChildInfos);
    void Faild();
}

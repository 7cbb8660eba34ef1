/*
 * Declares the bind-card screen's callbacks: the school card info to show, and the bind outcome.
 * It also reports a failed card lookup together with its QR identity and message.
 */
package com.welbera.cicada.business.pickupassistant.view;

import com.welbera.cicada.business.pickupassistant.domain.PickupCardSchoolInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IBindCardView extends IBaseView {
    void cardSchoolInfo(List<PickupCardSchoolInfo> infos, String schoolName);

    void bindSuccess();

    void bindFailed();

    void getCardInfoFailed(String qrIdentity,String message);
}

/*
 * Callbacks for a screen that lists HasPlanChargeChild rows, with a failure notice, a success flag
 * through notifyStatus and a remind-success notice.
 */
package com.welbera.cicada.business.appliance.finance.view;

import com.welbera.cicada.business.appliance.finance.domain.HasPlanChargeChild;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface HasAndPlanChargeView extends IBaseView {

    void getHasAndPlanChargeChildList(List<HasPlanChargeChild> mList);

    void Faild();

    void notifyStatus(boolean isSuccess);

    void remindSuccess();
}

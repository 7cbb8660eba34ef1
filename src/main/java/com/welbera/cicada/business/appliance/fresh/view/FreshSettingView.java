/*
 * Callbacks for a feed setting screen: the fetched status as an int, and notice that saving a new
 * status succeeded.
 */
package com.welbera.cicada.business.appliance.fresh.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface FreshSettingView extends IBaseView {


    void getFreshStatusSuccess(int baseResult);

    void setFreshStatusSuccess();

}

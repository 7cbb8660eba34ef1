/*
 * Receives the profile that PersonCenterPresenter.getUserInfo loads, on the main thread and only
 * while the view is not destroyed.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IUserInfoView extends IBaseView{

    void getUserInfoSuccess(ContextUserInfo userInfo);

}

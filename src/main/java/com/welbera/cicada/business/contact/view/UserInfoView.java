/*
 * Contract for a user info screen that receives a user's profile, a signal that adding a member
 * succeeded, and that user's role info.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface UserInfoView  extends BaseView, IBaseView {
    void getUserInfoSuccess(ContextUserInfo userInfo);

    void addMemberSuccess();

    void getUserRoleTypeSuccess(RoleInfo roleInfo);
}

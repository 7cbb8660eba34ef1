/*
 * Callbacks for a child's family screen: one receives the family members as user info, and the
 * other receives the child's own details once loaded.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface BabyFamilyView extends BaseView, IBaseView {

    void getFamilyInfoSuccess(List<ContextUserInfo> childFamilyMembers);

    void getChildInfoSuccess(ChildInfo data);

}

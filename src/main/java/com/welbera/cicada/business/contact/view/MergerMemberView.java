/*
 * Contract for a member merge screen, told when a member is added and given the resulting child
 * list after a merge.
 */
package com.welbera.cicada.business.contact.view;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface MergerMemberView extends BaseView, IBaseView {

    void addMemberSuccess();

    void mergerMemberSuccess(List<ChildInfo> childInfoList);
}

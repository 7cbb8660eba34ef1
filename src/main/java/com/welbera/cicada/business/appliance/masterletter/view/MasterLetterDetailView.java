/*
 * Declares the callbacks a letter detail screen receives: the loaded letter, a display name, and
 * notice that a comment succeeded.
 */
package com.welbera.cicada.business.appliance.masterletter.view;

import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface MasterLetterDetailView extends BaseView, IBaseView {

    void getMasterLetterDetailSuccess(MasterLetterInfo masterLetterInfo);

    void getDisplayName(String displayName);

    void commentSuccess();
}

/*
 * Declares the single callback through which a list screen receives the loaded list of letters to
 * show.
 */
package com.welbera.cicada.business.appliance.masterletter.view;

import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface MasterLetterView extends BaseView, IBaseView {
    void getMasterLetterListSuccess(List<MasterLetterInfo> list);
}

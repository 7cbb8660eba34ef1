/*
 * Contract through which the appliance home presenter pushes results back to its screen: the
 * grouped and frequently used appliance lists, banner load success or failure, and the school
 * chosen for display. It adds these to the two base view contracts it extends.
 */
package com.welbera.cicada.business.appliance.home.view;

import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.BizAppliance;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.domain.Banner;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ApplianceHomeView extends BaseView,IBaseView {

    void setRecyclerViewData(List<BizAppliance> list, List<ApplianceInfo> frequentlyList);
    void getBannerSuccess(List<Banner> bannerList);
    void getBannerFaild(String errorCode, String errorMessage);
    void   showSelectedSchool(SchoolInfo schoolInfo);

}

/*
 * Callback a homework list screen implements; getHomeWorkListSuccess hands it the loaded
 * HomeWorkInfo items to show.
 */
package com.welbera.cicada.business.appliance.homework.view;

import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface HomeWorkView extends BaseView,IBaseView {
    /**
     * 作业列表返回success
     * @param data
     */
    void getHomeWorkListSuccess(List<HomeWorkInfo> data);
}

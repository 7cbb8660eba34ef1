/*
 * Callback contract for the integration screen: it receives the loaded IntegrationInfo on success,
 * or a code and message on failure, and toggles a loading indicator.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.cicada.business.mine.domain.IntegrationInfo;
import com.welbera.cicada.ui.base.BaseView;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IIntegrationView extends BaseView,IBaseView{


    /**
     * 获取消费记录记录
     */
    void getIntegrationSuccess(IntegrationInfo integrationInfos);

    @Override
    void Faild(String code, String message);

    @Override
    void showOrHideLoadingIndicator(boolean show);
}

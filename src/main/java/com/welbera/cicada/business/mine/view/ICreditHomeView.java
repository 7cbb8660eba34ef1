/*
 * Callback contract for a credit home screen, which receives the loaded CreditHomeInfo through
 * showCredit.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.cicada.business.mine.domain.CreditHomeInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ICreditHomeView extends IBaseView {
    /**
     * 展示信用信息
     *
     * @param creditInfo
     */
    void showCredit(CreditHomeInfo creditInfo);
}

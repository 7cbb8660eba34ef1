/*
 * View contract for the evaluate screen, adding a success callback to IBaseView.
 */
package com.welbera.cicada.business.evaluate.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface IEvaluateView extends IBaseView {
    /**
     * 评价成功
     */
    void evaluateSuccess();
}

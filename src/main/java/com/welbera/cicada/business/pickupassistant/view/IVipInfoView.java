/*
 * Declares the callback that receives a fetched VIP status value.
 */
package com.welbera.cicada.business.pickupassistant.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface IVipInfoView extends IBaseView {
    void getVipStatusSuccess(Integer status);
}

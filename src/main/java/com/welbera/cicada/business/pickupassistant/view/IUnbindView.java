/*
 * Declares the callback run after a card is unbound.
 */
package com.welbera.cicada.business.pickupassistant.view;

import com.welbera.startup.common.ui.activity.IBaseView;

public interface IUnbindView extends IBaseView {
    void unBindSuccess(String cardNumber,int position);
}

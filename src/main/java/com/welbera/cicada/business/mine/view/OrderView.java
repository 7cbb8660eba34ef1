/*
 * Callback contract whose only own method signals that order status loaded.
 */
package com.welbera.cicada.business.mine.view;

import com.welbera.cicada.ui.base.BaseView;

public interface OrderView extends BaseView {

    /**
     * 获取订单状态成功
     */
    void getOrderSuccess();
}

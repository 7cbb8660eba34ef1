/*
 * Callbacks through which a presenter hands the VIP purchase screen its product list and the order
 * it created.
 */
package com.welbera.cicada.business.vipcenter.view;

import com.welbera.cicada.business.vipcenter.domain.OrderInfo;
import com.welbera.cicada.business.vipcenter.domain.VipProduct;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IVipPurchaseView extends IBaseView {

    void showVipProduct(List<VipProduct> vipProductList);

    void onCreateOrderSuccess(OrderInfo orderInfo);

}

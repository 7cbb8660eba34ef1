/*
 * Loads VIP products and places VIP orders on behalf of an IVipPurchaseView. Each public method
 * can show the view's wait dialog, sends a Request through VipModel on the io scheduler, and
 * handles the reply on the Android main thread. On both success and failure it first checks
 * isDestroy, so a destroyed view is neither updated nor has its dialog dismissed. Failures are
 * passed to ExceptionProcessor.handleException with the error code and message.
 */
package com.welbera.cicada.business.vipcenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.vipcenter.domain.OrderInfo;
import com.welbera.cicada.business.vipcenter.domain.VipProduct;
import com.welbera.cicada.business.vipcenter.model.VipModel;
import com.welbera.cicada.business.vipcenter.view.IVipPurchaseView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipPurchasePresenter {
    /**
     * Built once in the constructor and reused for every request.
     */
    private VipModel model;

    private Context context;

    private IVipPurchaseView vipPurchaseView;


    public VipPurchasePresenter(IVipPurchaseView vipPurchaseView, Context context) {
        this.vipPurchaseView = vipPurchaseView;
        this.context = context;
        this.model = RetrofitUtils.createService(VipModel.class);
    }

    /**
     * 套餐信息
     *
     * @param isShowDialog
     * @param packageType
     * @param childId
     * @param schoolId
     */
    public void getVipProductList(boolean isShowDialog, int packageType, long childId, long schoolId) {
        // With isShowDialog false no dialog is shown, but the callbacks still call
        // dismissWaitDialog.
        if (isShowDialog) {
            vipPurchaseView.showWaitDialog();
        }

        // The three arguments are sent as named parameters packageType, childId and schoolId.
        model.vipProductList(new Request.Builder()
                .withParam("packageType", packageType)
                .withParam("childId", childId)
                .withParam("schoolId", schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<VipProduct>>() {
                    @Override
                    public void onSuccess(List<VipProduct> result) {
                        if (!vipPurchaseView.isDestroy()) {
                            vipPurchaseView.dismissWaitDialog();

                            // The product list from the reply is passed to the view as it is.
                            vipPurchaseView.showVipProduct(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!vipPurchaseView.isDestroy()) {
                            vipPurchaseView.dismissWaitDialog();

                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });

    }

    /**
     * 创建订单
     *
     * @param isShowDialog
     * @param packageType
     * @param productId
     * @param childId
     * @param userId
     * @param itemId
     * @param itemNum
     * @param orderType
     */
    public void createOrder(boolean isShowDialog, int packageType, long productId, long childId, long userId, String itemId, int itemNum, int orderType) {
        if (isShowDialog) {
            vipPurchaseView.showWaitDialog();
        }
        // An itemId that is null, empty or exactly "0" is sent as an empty string; any other
        // value, e.g. "A12", is sent unchanged.
        String s = TextUtils.isEmpty(itemId) || "0".equalsIgnoreCase(itemId) ? "" : itemId;
        // All seven order arguments go into the request as parameters with the same names, with
        // itemId replaced by s.
        model.placeOrder(new Request.Builder()
                .withParam("packageType", packageType)
                .withParam("productId", productId)
                .withParam("childId", childId)
                .withParam("userId", userId)
                .withParam("itemId", s)
                .withParam("itemNum", itemNum)
                .withParam("orderType", orderType)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        if (!vipPurchaseView.isDestroy()) {
                            vipPurchaseView.dismissWaitDialog();

                            // The OrderInfo from the reply is passed to the view as it is.
                            vipPurchaseView.onCreateOrderSuccess(orderInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!vipPurchaseView.isDestroy()) {
                            vipPurchaseView.dismissWaitDialog();

                            // The error is reported only after the dialog is dismissed, and only
                            // while the view is not destroyed.
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
    }

}

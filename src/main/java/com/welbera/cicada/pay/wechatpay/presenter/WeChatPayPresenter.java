/*
 * Runs a WeChat Pay order in two separate server calls. wechatPay posts the order fields to
 * /pay/tenPay/prePay and passes the returned WXOrderInfo fields to WeChatPay.wxpay. dealOrder, a
 * separate public call, asks /pay/tenPay/dealOrder for the verdict on an orderId and reports it to
 * IWXPayView. Unlike the Alipay presenter, this class receives no SDK result itself, so callers
 * must call dealOrder once the payment has ended. Requests run on the io scheduler with callbacks
 * on the main thread, each guarded by isDestroy.
 */
package com.welbera.cicada.pay.wechatpay.presenter;

import android.content.Context;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.pay.wechatpay.domain.WXOrderInfo;
import com.welbera.cicada.pay.wechatpay.domain.WXPayResultConfirm;
import com.welbera.cicada.pay.wechatpay.model.PayModel;
import com.welbera.cicada.pay.wechatpay.view.IWXPayView;
import com.welbera.pay.wechatpay.WeChatPay;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信支付-P层
 */
public class WeChatPayPresenter {

    private IWXPayView iWechatPayView;//微信支付结果view
    private Context mContext;

    public WeChatPayPresenter(Context context, IWXPayView wechatPayView) {
        this.mContext = context;
        this.iWechatPayView = wechatPayView;
        // Every presenter instance calls register on the WeChatPay instance for its context as it
        // is built, before any payment method can run.
        WeChatPay.getInstance(mContext).register();
    }

    /**
     * 判断是否安装了微信
     *
     * @return true-安装了
     */
    public boolean isWXAppInstalled() {
        // The toast appears only when this is false; the flag is returned either way, and the
        // caller decides whether to go on to wechatPay.
        boolean result = WeChatPay.getInstance(mContext).isWXAppInstalled();
        if (!result) {
            ToastUtils.showToastImage(mContext, mContext.getResources().getString(R.string.not_installed_wechat_app), Toast.LENGTH_SHORT);
        }

        return result;
    }


    /**
     * 微信支付预支付
     *
     * @param orderInfo    订单说明
     * @param totalFee     总金额
     * @param attach       附加数据
     * @param goodsType    商品类型
     * @param orderId      订单号
     * @param businessType 单号类型
     * @param schoolId     机构id
     */
    public void wechatPay(String orderInfo, String totalFee, String attach, int goodsType, String orderId, int businessType, long schoolId) {
        // The dialog is dismissed by either callback, but only while the view is not destroyed.
        iWechatPayView.showWaitDialog();
        PayModel wechatPayModel = RetrofitUtils.createService(PayModel.class);
        // businessType is sent under the key "orderType" for this endpoint.
        wechatPayModel.prePay(new Request.Builder()
                .withParam("subject", orderInfo)
                .withParam("totalFee", totalFee)
                .withParam("attach", attach)
                .withParam("goodsType", goodsType)
                .withParam("orderId", orderId)
                .withParam("orderType", businessType)
                .withParam("schoolId", schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<WXOrderInfo>() {
                    @Override
                    public void onSuccess(WXOrderInfo wechatPayInfo) {
                        // A destroyed view suppresses the payment launch as well as the dialog
                        // dismissal.
                        if (!iWechatPayView.isDestroy()) {
                            iWechatPayView.dismissWaitDialog();
                            // The seven prepay fields are passed positionally in wxpay's order:
                            // appid, partnerid, prepayid, noncestr, timestamp, package, sign.
                            // Reordering them would send a mismatched request.
                            WeChatPay.getInstance(mContext).wxpay(wechatPayInfo.getAppid(),
                                    wechatPayInfo.getPartnerid(),
                                    wechatPayInfo.getPrepayid(),
                                    wechatPayInfo.getNoncestr(),
                                    wechatPayInfo.getTimestamp(),
                                    wechatPayInfo.getPackageType(),
                                    wechatPayInfo.getSign());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        if (!iWechatPayView.isDestroy()) {
                            // On failure no wxpay call is made; the error goes to
                            // ExceptionProcessor.
                            ExceptionProcessor.handleException(errorCode, message);
                            iWechatPayView.dismissWaitDialog();
                        }
                    }
                });
    }


    /**
     * 支付结果处理
     *
     * @param orderId 订单号
     */
    public void dealOrder(String orderId) {
        // Only the orderId is sent, so the server works out the payment outcome on its own.
        iWechatPayView.showWaitDialog();
        PayModel wechatPayModel = RetrofitUtils.createService(PayModel.class);
        wechatPayModel.dealOrder(new Request.Builder()
                .withParam("orderId", orderId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<WXPayResultConfirm>() {
                    @Override
                    public void onSuccess(WXPayResultConfirm result) {
                        if (!iWechatPayView.isDestroy()) {
                            iWechatPayView.dismissWaitDialog();
                            ToastUtils.showToastImage(mContext, result.getResultStatusInfo(), Toast.LENGTH_SHORT);
                            // Exactly 1 means paid. Any other value calls wxPayFailed, which,
                            // unlike the Alipay view, takes no reason argument.
                            if (result.getResultStatus() == 1) {
                                //支付成功
                                iWechatPayView.wxPaySuccess();
                            } else {
                                //支付失败
                                iWechatPayView.wxPayFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        if (!iWechatPayView.isDestroy()) {
                            // A failed confirmation request calls neither wxPaySuccess nor
                            // wxPayFailed; only the dialog is dismissed.
                            ExceptionProcessor.handleException(errorCode, message);
                            iWechatPayView.dismissWaitDialog();
                        }
                    }
                });
    }
}

/*
 * Runs an Alipay payment as two server round trips around one Alipay SDK call. The public aliypay
 * posts the order fields to pay/alipay/getPaySign, and on success passes the signed string it gets
 * back to the private aliypay, which gives it to the Alipay SDK. The SDK's raw result string goes
 * to mHandler as a Message. The handler treats status 6001 as a user cancel; for any other status
 * it posts result and resultStatus to pay/alipay/dealOrder and reports the server's verdict to the
 * IAliPayView. Requests run on the io scheduler and their callbacks on the main thread, and each
 * subscriber callback checks isDestroy before touching the view.
 */
package com.welbera.cicada.pay.aliaypay.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.pay.aliaypay.domain.AliayPayResult;
import com.welbera.cicada.pay.aliaypay.domain.OrderInfo;
import com.welbera.cicada.pay.aliaypay.domain.PayResultConfirm;
import com.welbera.cicada.pay.aliaypay.model.AlipayModel;
import com.welbera.cicada.pay.aliaypay.view.IAliPayView;
import com.welbera.pay.alipay.Alipay;
import com.welbera.pay.alipay.InterfacePayResult;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlipayPresenter {

    private Activity mContext;
    private IAliPayView iAliPayView;
    /**
     * The handler compares this case-insensitively against the SDK status; a match skips server
     * confirmation entirely.
     */
    private static final String OPT_CANCEL_CODE = "6001";//用户取消支付操作码

    public AlipayPresenter(IAliPayView _iAliPayView, Activity context) {
        this.iAliPayView = _iAliPayView;
        this.mContext = context;
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo    订单信息
     * @param totalFee     总金额
     * @param attach       说明
     * @param goodsType    商品类型
     * @param orderId      订单号
     * @param businessType 单号类型
     * @param schoolId     机构id
     */
    public void aliypay(Activity context, String orderInfo, String totalFee, String attach, int goodsType, String orderId, int businessType, long schoolId) {
        // Replaces the constructor's Activity, so the later SDK launch and the success toast both
        // use this caller's Activity.
        mContext = context;
        // The dialog stays up until getPaySign answers; either callback dismisses it, but only
        // while the view is not destroyed.
        iAliPayView.showWaitDialog();
        AlipayModel alipayModel = RetrofitUtils.createService(AlipayModel.class);
        // businessType goes out under the key "businessType" here, while the WeChat presenter
        // sends the same value as "orderType".
        alipayModel.getPaySign(new Request.Builder()
                .withParam("subject", orderInfo)
                .withParam("totalFee", totalFee)
                .withParam("attach", attach)
                .withParam("goodsType", goodsType)
                .withParam("orderId", orderId)
                .withParam("businessType", businessType)
                .withParam("schoolId", schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        // Once the view reports itself destroyed, nothing happens: the dialog is
                        // left alone and no SDK payment is started.
                        if (!iAliPayView.isDestroy()) {
                            iAliPayView.dismissWaitDialog();
                            // This resolves to the single-String private overload, which launches
                            // the SDK with the server-signed string.
                            aliypay(orderInfo.getSignStr());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        if (!iAliPayView.isDestroy()) {
                            // On failure the error goes to ExceptionProcessor and no SDK call is
                            // made.
                            ExceptionProcessor.handleException(errorCode, message);
                            iAliPayView.dismissWaitDialog();
                        }
                    }
                });
    }

    /**
     * 支付宝订单支付
     *
     * @param signedOrderInfo 支付宝订单信息，服务端签名后的
     */
    private void aliypay(final String signedOrderInfo) {
        // The SDK result is not handled inside payResult. It is relayed through mHandler, a
        // Handler bound to the Looper of the thread that built this presenter, so handleMessage
        // runs there whatever thread calls payResult.
        Alipay.getInstance().aliypay(mContext, signedOrderInfo, new InterfacePayResult() {

            @Override
            public void payResult(String payResult) {
                Message msg = new Message();
                // handleMessage casts msg.obj back to String, so only the raw result string may be
                // put here.
                msg.obj = payResult;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 支付结果处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // AliayPayResult splits the raw SDK string into the result part and the resultStatus
            // part used below.
            AliayPayResult payResult = new AliayPayResult((String) msg.obj);

            String result = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // For example, status "6001" shows a toast and calls aliPayFailed("6001") without
            // contacting the server. Every other status, success or not, is sent on for
            // confirmation.
            if (OPT_CANCEL_CODE.equalsIgnoreCase(resultStatus) && iAliPayView != null) {
                //用户取消支付操作
                ToastUtils.showToastImage("用户取消支付", Toast.LENGTH_SHORT);
                iAliPayView.aliPayFailed(resultStatus);
            } else {
                //对支付结果进行处理
                iAliPayView.showWaitDialog();
                AlipayModel alipayModel = RetrofitUtils.createService(AlipayModel.class);
                // The SDK values are forwarded as received, so the server, not the client, decides
                // whether the payment succeeded.
                alipayModel.dealOrder(new Request.Builder()
                        .withParam("result", result)
                        .withParam("resultStatus", resultStatus)
                        .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<PayResultConfirm>() {
                            @Override
                            public void onSuccess(PayResultConfirm result) {
                                if (!iAliPayView.isDestroy()) {
                                    iAliPayView.dismissWaitDialog();
                                    ToastUtils.showToastImage(mContext, result.getResultStatusInfo(), Toast.LENGTH_SHORT);
                                    // Only status 1 counts as success. For any other value, such
                                    // as 0, a second "支付失败" toast follows the server's info toast,
                                    // and aliPayFailed gets the info text rather than a code.
                                    if (1 == result.getResultStatus()) {
                                        //成功
                                        iAliPayView.aliPaySuccess();
                                    } else {
                                        //失败
                                        ToastUtils.showToastImage("支付失败", Toast.LENGTH_SHORT);
                                        iAliPayView.aliPayFailed(result.getResultStatusInfo());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String message) {
                                if (!iAliPayView.isDestroy()) {
                                    // If the confirmation request fails, the view gets neither
                                    // aliPaySuccess nor aliPayFailed; only the dialog is
                                    // dismissed.
                                    ExceptionProcessor.handleException(errorCode, message);
                                    iAliPayView.dismissWaitDialog();
                                }
                            }
                        });
            }
        };
    };

}

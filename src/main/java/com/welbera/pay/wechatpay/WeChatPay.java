package com.welbera.pay.wechatpay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat payment over the WeChat open SDK. The app id is the one the server puts into each signed
 * order: it is registered with WeChat before the order is sent, and register() registers it again
 * (as a pay screen opens) once an order has brought one. WeChat hands the outcome to the app's
 * WXPayEntryActivity, which reads it through handleIntent.
 */
public class WeChatPay {

    private static WeChatPay instance;

    private final IWXAPI api;
    /**
     * The app id of the last order sent, null before the first one.
     */
    private String appId;

    private WeChatPay(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    /**
     * One instance for the app; it keeps only the application context.
     */
    public static synchronized WeChatPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatPay(context);
        }
        return instance;
    }

    /**
     * Registers the known app id with WeChat; does nothing before an order has brought one.
     */
    public void register() {
        if (!TextUtils.isEmpty(appId)) {
            api.registerApp(appId);
        }
    }

    /**
     * True when a WeChat app is installed on the device.
     */
    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Hands an answer WeChat sent to the app's pay screen to the handler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * Sends a server-signed order to WeChat; every value is passed on as given. Without a WeChat
     * app the SDK drops the request.
     */
    public void wxpay(String appId, String partnerId, String prepayId, String nonceStr,
                      String timeStamp, String packageValue, String sign) {
        this.appId = appId;
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;
        api.sendReq(request);
    }
}

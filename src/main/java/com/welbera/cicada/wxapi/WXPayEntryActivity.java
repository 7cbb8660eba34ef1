package com.welbera.cicada.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welbera.cicada.business.vipcenter.domain.EMsgWeChatPayResult;
import com.welbera.pay.wechatpay.WeChatPay;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat answers a payment to (the SDK finds it by this name): it tells the pay screens
 * the outcome through EMsgWeChatPayResult and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPay.getInstance(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new EMsgWeChatPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK));
    }
}

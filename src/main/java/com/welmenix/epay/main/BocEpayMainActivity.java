/*
 * Shows the payment portal in a WebView and hands payment steps to other apps. onCreate posts the
 * "poststring" extra to PortalUrl.url. The WebViewClient keeps http and https links inside the
 * view, opens "bocpay" links in whatever app handles them, and sends "bocwxpay" links to
 * startWxPay, which builds a WeChat PayReq from the link's query parameters. Back, the title-bar
 * icon and WeChat setup failures all finish the activity with a result intent whose
 * "bocEpayCallback" extra is true.
 */
package com.welmenix.epay.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.epay.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

public class BocEpayMainActivity extends Activity {
    private static final String WEB_VIEW_CALL = "CallWebview";
    private static final String TAG = "PAY_GET";
    /**
     * Threshold for getWXAppSupportAPI(). If the installed WeChat app reports a lower value,
     * startWxPay finishes with "fail" and "wx_app_not_support".
     */
    private static final int FLAG_FOR_WX = 570425345;
    private boolean callbackFlag;
    TextView titleView;

    private WebView webView;
    private Button payButton;
    private ImageView leftIcon;

    private IWXAPI wxApi = null;

    @JavascriptInterface
    public void jsCallWebview(String url) {
    }

    /**
     * Unlike finishWithResult, this sets no pay_result or error_msg. The result code is
     * REQUEST_CODE (9556), not RESULT_OK, so the caller's onActivityResult receives 9556 as
     * resultCode.
     */
    final void finishWithCallback() {
        Intent intent = new Intent();
        intent.putExtra("bocEpayCallback", true);
        setResult(BocEpaySdkMain.REQUEST_CODE, intent);
        finish();
    }


    /**
     * Called only by startWxPay's failure branches. payResult is "fail" or "invalid", errorMsg
     * holds the reason, and extra_msg is always empty.
     */
    private void finishWithResult(String payResult, String errorMsg) {
        Intent intent = new Intent();
        intent.putExtra("pay_result", payResult);
        intent.putExtra("error_msg", errorMsg);
        intent.putExtra("extra_msg", "");
        intent.putExtra("bocEpayCallback", true);
        setResult(BocEpaySdkMain.REQUEST_CODE, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bocepay_web_main);
        payButton = (Button) findViewById(R.id.bt);
        webView = (WebView) findViewById(R.id.wv_bocepay_pay);
        leftIcon = (ImageView) findViewById(R.id.leftIconIv);
        titleView = (TextView) findViewById(R.id.titleValueTv);

        webView.getSettings().setJavaScriptEnabled(true);
        // Page script can reach this activity under the name CallWebview. Only methods marked
        // @JavascriptInterface, here jsCallWebview, are callable from it.
        webView.addJavascriptInterface(this, WEB_VIEW_CALL);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                boolean flag = false;

                // Returning true after loadUrl stops the WebView from also handling the navigation
                // itself, so the page loads once in this same view.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                // "bocwxpay" does not start with "bocpay" (the fourth letter differs), so these
                // two branches never overlap. Any exception from startActivity, such as no app
                // handling the scheme, is swallowed, and the link still counts as handled.
                if (url.startsWith("bocpay")) {
                    try {
                        Intent bocPay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(bocPay);
                    } catch (Exception e) {
                    }
                    flag = true;
                } else if (url.startsWith("bocwxpay")) {
                    startWxPay(url);
                    flag = true;

                } else {
                    // Every other scheme gets the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Never load a page whose certificate failed validation.
                handler.cancel();
            }
        });

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCallback();
            }
        });


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWxPay("");
            }
        });

        Intent intent = getIntent();
        String postParams = intent.getStringExtra("poststring");
        intent.getStringExtra("url");
        callbackFlag = intent.getBooleanExtra("callback", false);
        String url = PortalUrl.url;
        // When launched through BocEpaySdkMain.gotoEpay, postParams is the URL-encoded query
        // string from QueryEncoder. It is sent as the POST body to whatever PortalUrl.url holds at
        // this moment.
        webView.postUrl(url, postParams.getBytes());
    }

    public final void startWxPay(String url) {
        Uri uri = Uri.parse(url);
        String appId = uri.getQueryParameter("appId");
        String partnerId = uri.getQueryParameter("partnerId");
        String prepayId = uri.getQueryParameter("prepayId");
        String packageValue = uri.getQueryParameter("packageValue");
        String nonceStr = uri.getQueryParameter("nonceStr");
        String timeStamp = uri.getQueryParameter("timeStamp");
        String sign = uri.getQueryParameter("sign");
        try {
            // Catching NoClassDefFoundError means that if the WeChat SDK classes are absent at
            // runtime, the activity finishes with "fail" instead of crashing.
            wxApi = WXAPIFactory.createWXAPI(BocEpayMainActivity.this.getApplicationContext(), appId);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            String errorMsg = "缺少微信的 SDK。";
            finishWithResult("fail", errorMsg);
            return;
        }
        // If WeChat is not installed, the result is "invalid". If it is installed but below
        // FLAG_FOR_WX, the result is "fail". Otherwise the request is sent and the activity stays
        // open.
        if (!wxApi.isWXAppInstalled()) {
            String errorMsg = "wx_app_not_installed";
            finishWithResult("invalid", errorMsg);
        } else if (wxApi.getWXAppSupportAPI() >= FLAG_FOR_WX) {
            try {
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                request.extData = "app data";
                wxApi.sendReq(request);
            } catch (Exception e) {
                Log.e(TAG, "异常：" + e.getMessage());
                String errorMsg = e.getMessage();
                finishWithResult("fail", errorMsg);
            }
        } else {
            String errorMsg = "wx_app_not_support";
            finishWithResult("fail", errorMsg);
        }
    }
}

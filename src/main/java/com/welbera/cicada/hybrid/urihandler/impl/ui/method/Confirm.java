/*
 * Implements the "ui.dialog.confirm" bridge call, the two-button form of Alert. doMethod parses
 * JSON into Param and shows an AlertDialog whose positive and negative buttons each carry their
 * own callback name. Whichever button is tapped, callBack sends a JsCallBack naming that button's
 * function through a javascript: URL loaded into the WebView, with "ui.dialog.confirm" as the
 * method name. Both buttons share the same callback code, so the page tells them apart only by the
 * function names it supplied. Parameters that fail to parse return false.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.utils.JsonUtils;

/**
 * Confirm对话框
 */
public class Confirm implements IUriMethod {
    private Context context;
    private WebView webView;

    public Confirm(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "ui.dialog.confirm";
    }

    @Override
    public boolean doMethod(String params) {
        // final so both button listeners can read their callback names after doMethod has
        // returned.
        final Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(param.getTitle())
                    .setMessage(param.getMessage())
                    .setPositiveButton(param.getOkButtonText(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack(param.getOkCallBack());
                        }
                    })
                    .setNegativeButton(param.cancelButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack(param.getCancelCallBack());
                        }
                    })
                    .create().show();
            // Returns as soon as the dialog is shown; the user's choice arrives later through one
            // of the two callbacks.
            return true;
        }
        return false;
    }


    /**
     * 回调
     *
     * @param positiveCallBack
     */
    private void callBack(String positiveCallBack) {
        // A missing or empty name for the tapped button sends nothing, so a page may ask for an
        // answer to only one of the buttons.
        if (!TextUtils.isEmpty(positiveCallBack)) {
            JsCallBack callBack = new JsCallBack();
            JsCallBack.Result result = new JsCallBack.Result();
            result.setEvent("");
            callBack.setResult(result);
            callBack.setRes_fun(positiveCallBack);
            // The code is "200" for either button; only res_fun differs between ok and cancel.
            callBack.setRtnCode("200");
            String callBackToString = callBack.toString();
            String funUrl = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), callBackToString);
            webView.loadUrl(funUrl);
        }
    }


    private class Param {
        private String message;          //提示信息
        private String title;            //标题
        private String okButtonText;     //确定按钮文案
        private String cancelButtonText; //取消按钮文案
        private String okCallBack;       //点击确定按钮回调
        private String cancelCallBack;   //点击取消按钮回调

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOkButtonText() {
            return okButtonText;
        }

        public void setOkButtonText(String okButtonText) {
            this.okButtonText = okButtonText;
        }

        public String getCancelButtonText() {
            return cancelButtonText;
        }

        public void setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
        }

        public String getOkCallBack() {
            return okCallBack;
        }

        public void setOkCallBack(String okCallBack) {
            this.okCallBack = okCallBack;
        }

        public String getCancelCallBack() {
            return cancelCallBack;
        }

        public void setCancelCallBack(String cancelCallBack) {
            this.cancelCallBack = cancelCallBack;
        }
    }
}

/*
 * Implements the "ui.dialog.alert" bridge call. doMethod parses the JSON parameters into Param,
 * shows a one-button AlertDialog with the given title, message and button text, and returns true
 * at once. When the user taps the button, callBack builds a JsCallBack naming okCallBack and loads
 * a javascript: URL into the WebView, so the page's HybridJS.core.invokeWeb receives it.
 * Parameters that fail to parse return false and show nothing.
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
 * Alert对话框
 */
public class Alert implements IUriMethod {
    private Context context;
    private WebView webView;

    public Alert(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "ui.dialog.alert";
    }

    @Override
    public boolean doMethod(String params) {
        // final so the click listener, which runs later on the dialog, can read the callback name.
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
                    .create().show();
            // true means the dialog was shown, not that the user pressed the button; the page
            // learns of the press only through the callback.
            return true;
        }
        return false;
    }

    /**
     * 回调
     *
     * @param okCallBack
     */
    private void callBack(String okCallBack) {
        // An empty or missing callback name means the page wants no answer, so nothing is loaded
        // into the WebView.
        if (!TextUtils.isEmpty(okCallBack)) {
            JsCallBack callBack = new JsCallBack();
            JsCallBack.Result result = new JsCallBack.Result();
            result.setEvent("");
            callBack.setResult(result);
            callBack.setRes_fun(okCallBack);
            callBack.setRtnCode("200");
            String callBackToString = callBack.toString();
            // For example, okCallBack "cb1" gives
            // javascript:HybridJS.core.invokeWeb('ui.dialog.alert','<callback text>'). The method
            // name comes first so the page can tell which call is answering.
            String funUrl = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), callBackToString);
            webView.loadUrl(funUrl);
        }
    }

    private class Param {
        private String message;          //提示信息
        private String title;            //标题
        private String okButtonText;     //确定按钮文案
        private String okCallBack;       //点击确定按钮回调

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

        public String getOkCallBack() {
            return okCallBack;
        }

        public void setOkCallBack(String okCallBack) {
            this.okCallBack = okCallBack;
        }
    }
}

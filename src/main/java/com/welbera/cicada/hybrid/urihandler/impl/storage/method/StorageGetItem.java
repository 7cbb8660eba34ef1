package com.welbera.cicada.hybrid.urihandler.impl.storage.method;

import android.text.TextUtils;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.cicada.hybrid.utils.WebLocalStorage;
import com.welbera.startup.common.utils.StringUtil;

/**
 * 读取数据: answers the page function req_fun with the value stored under key, Base64 encoded
 * in the result data; data is left out when nothing is stored.
 */
public class StorageGetItem implements IUriMethod {

    private WebView webView;

    public StorageGetItem(WebView webView) {
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "storage.map.getItem";
    }

    /**
     * Returns false when the parameters do not parse or carry no key.
     */
    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param == null || TextUtils.isEmpty(param.getKey())) {
            return false;
        }
        String value = WebLocalStorage.getInstance().getStringValue(param.getKey(), null);
        onCallBack(param.getReq_fun(), value);
        return true;
    }

    private void onCallBack(String req_fun, String value) {
        JsCallBack callBack = new JsCallBack();
        callBack.setRes_fun(req_fun);
        callBack.setRtnCode("200");
        JsCallBack.Result result = new JsCallBack.Result(value != null ? StringUtil.getBASE64(value) : null);
        result.setEvent("");
        callBack.setResult(result);

        String funUrl = String.format(JS_CALL_BACK_FORMAT, escapeJsString(getName()), escapeJsString(callBack.toString()));
        webView.loadUrl(funUrl);
    }

    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private class Param {
        private String key;
        private String req_fun;

        public String getKey() {
            return key;
        }

        public String getReq_fun() {
            return req_fun;
        }
    }
}

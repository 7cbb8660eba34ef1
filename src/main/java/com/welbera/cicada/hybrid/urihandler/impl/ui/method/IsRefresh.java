/*
 * Answers the page's ui.pullToRefresh.isRefreshing call by reading the hybrid view's
 * pull-to-refresh state and sending it back into the WebView. doMethod reads the state first and
 * then parses the request JSON for the name of the page function that should get the answer.
 * onCallBack wraps the state in a JsCallBack and runs it through HybridJS.core.invokeWeb with a
 * javascript: URL.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.utils.JsonUtils;

public class IsRefresh implements IUriMethod {

    private IHybridView hybridView;

    private WebView webView;

    public IsRefresh(IHybridView hybridView, WebView webView) {
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public String getName() {

        return "ui.pullToRefresh.isRefreshing";
    }

    @Override
    public boolean doMethod(String params) {
        // The state is read even when params fail to parse. In that case nothing is sent back, but
        // the call still reports true.
        boolean isRefreshing = hybridView.isRefreshing();

        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param != null) {
            onCallBack(param, isRefreshing);
        }

        return true;
    }


    /**
     * 回调
     *
     * @param isRefreshing
     */
    private void onCallBack(Param param, boolean isRefreshing) {

        String req_fun = param.getReq_fun();

        JsCallBack callBack = new JsCallBack();
        callBack.setRes_fun(req_fun);
        callBack.setRtnCode("200");

        JsCallBack.Result result = new JsCallBack.Result();
        result.setEvent("");
        // Data carries the flag as the text "true" or "false", not as a JSON boolean.
        result.setData(String.valueOf(isRefreshing));

        callBack.setResult(result);

        // Both values fill single-quoted JS literals, so each is escaped before formatting.
        String funUrl = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", escapeJsString(getName()), escapeJsString(callBack.toString()));
        webView.loadUrl(funUrl);
    }

    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    private class Param {
        private String req_fun;

        public String getReq_fun() {
            return req_fun;
        }

        public void setReq_fun(String req_fun) {
            this.req_fun = req_fun;
        }
    }
}

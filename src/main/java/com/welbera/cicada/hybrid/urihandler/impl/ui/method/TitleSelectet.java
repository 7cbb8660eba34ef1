/*
 * Lets the page show a selector in the middle of the header and learn which entry is selected.
 * doMethod parses the request, turns its data string into TitleSelectData entries, and passes
 * them, the start index and this object to the hybrid view, which later calls onSelected. The
 * request is kept in a field between the two calls, so a selection goes to the function named by
 * the latest setMiddleSelect call.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.hybrid.ui.header.HeaderView;
import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.ISelectedCallBack;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.urihandler.impl.ui.domain.TitleSelectData;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.util.List;

public class TitleSelectet implements IUriMethod,ISelectedCallBack {
    private WebView webView;
    private HeaderView headerView;
    private IHybridView hybridView;
    private TitleSelectParams titleSelectParams;

    public TitleSelectet(WebView webView, HeaderView headerView, IHybridView hybridView) {
        this.webView = webView;
        this.headerView = headerView;
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {

        return "ui.header.setMiddleSelect";
    }

    @Override
    public boolean doMethod(String params) {

        //1.解析parms中的属性
        //2.回调
        boolean success = false;

        titleSelectParams = JsonUtils.jsonToObject(params, TitleSelectParams.class);

        // Missing or empty data returns false without touching the header.
        if (titleSelectParams != null && !TextUtils.isEmpty(titleSelectParams.getData())) {

            List<TitleSelectData> titleSelectDatas = JSON.parseArray(titleSelectParams.getData(), TitleSelectData.class);

            hybridView.titleSelected(titleSelectDatas, titleSelectParams.getIndex(),this);
            success = true;
        }

        return success;
    }



    @Override
    public void onSelected(TitleSelectData selectData) {

        // Relies on titleSelectParams having been set by an earlier doMethod.
        String req_fun = titleSelectParams.getReq_fun_header_select_change();

        JsCallBack callBack = new JsCallBack();
        callBack.setRes_fun(req_fun);
        callBack.setRtnCode("200");
        // The selected entry's string form is Base64-encoded before it goes into the result.
        callBack.setResult(new JsCallBack.Result(StringUtil.getBASE64(selectData.toString())));

        String funUrl = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", escapeJsString(getName()), escapeJsString(callBack.toString()));
        webView.loadUrl(funUrl);

    }

    /**
     * Backslashes are doubled first so that the ones added later are not doubled again: a'b\
     * becomes a\'b\\. Quotes are escaped because each value fills a '%s' literal. % becomes \x25
     * so that percent-decoding of the javascript: URL cannot change it.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    private class TitleSelectParams {
        String req_fun_header_select_change;
        String data;
        int index;

        public String getReq_fun_header_select_change() {
            return req_fun_header_select_change;
        }

        public void setReq_fun_header_select_change(String req_fun_header_select_change) {
            this.req_fun_header_select_change = req_fun_header_select_change;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}

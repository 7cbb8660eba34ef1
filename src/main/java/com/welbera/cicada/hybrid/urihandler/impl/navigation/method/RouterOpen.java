package com.welbera.cicada.hybrid.urihandler.impl.navigation.method;

import android.net.Uri;
import android.text.TextUtils;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.router.Router;

/**
 * 打开原生页面: opens an app link such as "yxb://fresh?schoolId=3" through the router; the link's
 * query parameters reach the screen as String extras.
 */
public class RouterOpen implements IUriMethod {

    @Override
    public String getName() {
        return "navigation.router.open";
    }

    /**
     * Returns false when the parameters do not parse or carry no url. The url may come
     * URL-encoded.
     */
    @Override
    public boolean doMethod(String params) {
        Param param = JsonUtils.jsonToObject(params, Param.class);
        if (param == null || TextUtils.isEmpty(param.getUrl())) {
            return false;
        }
        // Links that are not mapped are logged and ignored by the router.
        Router.sharedRouter().open(Uri.decode(param.getUrl()));
        return true;
    }

    private class Param {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

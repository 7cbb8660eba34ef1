package com.welbera.cicada.business.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.StringUtil;

import java.util.HashMap;

public class BannerClickPresenter {
    private Context mContext;

    private final String yxbAppWeb = "yxbAppWeb";
    private final String yxbType = "yxbType";
    private final String yxbType_base = "base";

    public BannerClickPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void onBannerClick(String jumpUrl) {
        // Null or empty URLs are ignored, so the later contains() calls never see null.
        if(TextUtils.isEmpty(jumpUrl)){
            return ;
        }

        // The scheme decides the branch: http(s) URLs go straight to the web view, and anything
        // else is treated as an app protocol string.
        if(URLUtil.isHttpsUrl(jumpUrl) || URLUtil.isHttpUrl(jumpUrl)){
            if(jumpUrl.contains("duiba.com")){
                if(localHasToken()){
                }else{
                }
            }else{
                Bundle web_bundle = new Bundle();
                web_bundle.putString("load_url", jumpUrl);
                web_bundle.putBoolean("has_refresh", false);
                // The hybrid route reads its arguments from under bundle_key_args, not from the
                // top level of the outer Bundle, so the web Bundle is nested.
                Bundle jump_bundle = new Bundle();
                jump_bundle.putBundle("bundle_key_args", web_bundle);
                Router.sharedRouter().open("yxb://hybrid", jump_bundle);
            }
        }else{
            /**
             * yxbType=base: open in the hybrid view with the login token added to the URL
             */
            if(jumpUrl.contains(yxbAppWeb)){
                HashMap<String, String> params = StringUtil.parseProtocol(jumpUrl);
                // The match ignores case, so yxbType=BASE also qualifies, while a missing or empty
                // yxbType skips the jump entirely.
                if(params.containsKey(yxbType)
                        && !TextUtils.isEmpty(params.get(yxbType))
                        && yxbType_base.equalsIgnoreCase(params.get(yxbType))){

                    if(localHasToken()){
                        Bundle web_bundle = new Bundle();
                        // Unlike the plain web branch, the URL is rewritten by
                        // BaseURL.getUrlWithHostAndTokenAndRad before loading, so the page
                        // receives the host and token.
                        web_bundle.putString("load_url", BaseURL.getUrlWithHostAndTokenAndRad(jumpUrl));
                        web_bundle.putBoolean("has_refresh", false);
                        Bundle jump_bundle = new Bundle();
                        jump_bundle.putBundle("bundle_key_args", web_bundle);
                        Router.sharedRouter().open("yxb://hybrid", jump_bundle);
                    }else{
                    }
                }
            }
        }
    }

    /**
     * 不用异步登录去api请求
     */
    private boolean localHasToken(){
        // Any non-empty stored token counts as logged in; the token's validity is not checked
        // here.
        if(TextUtils.isEmpty(AppPreferences.getInstance().getLoginToken())){
            return false;
        }else{
            return true;
        }
    }
}

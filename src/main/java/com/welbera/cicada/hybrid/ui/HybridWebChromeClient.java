package com.welbera.cicada.hybrid.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.MethodInfo;
import com.welbera.cicada.hybrid.utils.UriParser;
import com.welbera.startup.common.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HybridWebChromeClient extends WebChromeClient {
    public static final String SCHEMA_YXB = "yxb://";

    /**
     * Keyed by each handler's getHandlerName; a later registration with the same name replaces the
     * earlier one.
     */
    private Map<String,IUriHandler> handlerMap=new HashMap<String,IUriHandler>();
    private Context context;
    private Handler handler;

    public HybridWebChromeClient(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void registerUriHandler(IUriHandler uriHandler){
        // The handler registers its methods before it becomes reachable through the map.
        uriHandler.registerMethod();
        handlerMap.put(uriHandler.getHandlerName(), uriHandler);
    }

    /**
     * Calls unregisterMethod on each handler but leaves the entries in the map.
     */
    public void clearUriHandler(){
        if(handlerMap!=null){
            for(Map.Entry<String, IUriHandler>  entry : handlerMap.entrySet()){
                entry.getValue().unregisterMethod();
            }
        }
    }

    public IUriHandler getUriHandler(String handlerName){
        return handlerMap.get(handlerName);
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message.startsWith(SCHEMA_YXB)) {
            Uri uri = null;
            try {
                // The whole message is decoded before Uri parsing, so escaped characters such as
                // %2F become / first. A malformed escape throws IllegalArgumentException and falls
                // back to the default prompt handling.
                uri = Uri.parse(URLDecoder.decode(message, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("TAG",e.getMessage());
            } catch (IllegalArgumentException e) {
                LogUtils.e("TAG",e.getMessage());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            String packageName = UriParser.getPackageName(uri);
            IUriHandler handler = handlerMap.get(packageName);
            if(handler!=null){
                MethodInfo method = UriParser.getMethod(uri);
                if(method!=null){
                    // Only a true return confirms the prompt: confirm(null) gives the page a null
                    // result, and returning true suppresses the default dialog.
                    if(handler.handleUri(method)){
                        result.confirm(null);
                        return true;
                    }
                }
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * 页面加载进度改变时执行
     * @param view
     * @param newProgress 0-100
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Values from 0 to 99 post WEB_VIEW_LOADING with the progress, and exactly 100 posts
        // WEB_VIEW_LOAD_SUCCESS.
        if (newProgress < 100) {
            if(handler!=null){
                handler.sendMessage(Message.obtain(handler, HybridFragment.WEB_VIEW_LOADING,newProgress));
            }
        }else if(newProgress==100){
            if(handler!=null){
                handler.sendEmptyMessage(HybridFragment.WEB_VIEW_LOAD_SUCCESS);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // Skips any title that appears inside the current URL, so an address-like title does not
        // replace the header text.
        if(handler!=null && !webView.getUrl().contains(title)){
            handler.sendMessage(Message.obtain(handler,HybridFragment.WEB_VIEW_SET_TITLE,title));
        }
    }
}

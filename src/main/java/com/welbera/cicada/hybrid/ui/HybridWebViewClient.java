/*
 * Reports load errors to the fragment's Handler, cancels loads that hit SSL errors, and serves
 * some resources from bundled assets. A request is served from assets when its URL starts with the
 * app environment's web URL and ends with "isCache=true". The asset is read from the URL path with
 * its leading slash removed, and the MIME type is chosen from the file extension. On API 21 and
 * above the response also carries status 200 and an Access-Control-Allow-Origin header. Returning
 * null leaves the request to the network.
 */
package com.welbera.cicada.hybrid.ui;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welbera.startup.common.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HybridWebViewClient extends WebViewClient {

    private Context context;
    private Handler handler;

    public HybridWebViewClient(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        handleLoadError(view);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops the load whenever a certificate error occurs.
        sslErrorHandler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // For example, a matching URL with the path /css/main.css opens the asset css/main.css as
        // text/css, and one ending in .js is served as application/x-javascript.
        if (url.startsWith(AppContext.getAppEnv().getWebUrl()) && url.endsWith("isCache=true")) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath().substring(1);
            int index = path.lastIndexOf(".");
            String ext = path.substring(index + 1, path.length());
            // Extensions not listed here keep text/css. A path with no dot makes lastIndexOf
            // return -1, so the whole path is used as the extension.
            String mimiType = "text/css";
            if (ext.equals("css")) {
                mimiType = "text/css";
            } else if (ext.equals("js")) {
                mimiType = "application/x-javascript";
            } else if (ext.equals("ttf")) {
                mimiType = "application/octet-stream";
            } else if (ext.equals("svg")) {
                mimiType = "image/svg-xml";
            } else if (ext.equals("woff")) {
                mimiType = "application/octet-stream";
            } else if (ext.equals("eot")) {
                mimiType = "application/octet-stream";
            }
            try {
                String encoding = "UTF-8";
                // A missing asset throws IOException; the exception is caught, response stays
                // null, and WebView loads the URL normally.
                InputStream localCopy = context.getAssets().open(path);
                // The status-code and header constructor exists only from API 21, so older
                // versions use the three-argument form.
                if (Build.VERSION.SDK_INT >= 21) {
                    int statusCode = 200;
                    String reasonPhase = "OK";
                    Map<String, String> responseHeaders = new HashMap<>();
                    responseHeaders.put("Access-Control-Allow-Origin","*");
                    response = new WebResourceResponse(mimiType, encoding, statusCode,reasonPhase,responseHeaders,localCopy);
                } else {
                    response = new WebResourceResponse(mimiType, encoding, localCopy);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Hides and clears the failed page, then posts the failure code so the fragment shows its
     * reload panel.
     */
    private void handleLoadError(WebView view) {
        view.setVisibility(View.INVISIBLE);
        view.stopLoading();
        view.clearView();
        if(handler!=null){
            handler.sendEmptyMessage(HybridFragment.WEB_VIEW_LOAD_FAILURE);
        }
    }


}

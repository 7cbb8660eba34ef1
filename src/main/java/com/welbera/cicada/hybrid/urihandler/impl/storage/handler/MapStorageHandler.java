package com.welbera.cicada.hybrid.urihandler.impl.storage.handler;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.storage.method.StorageClear;
import com.welbera.cicada.hybrid.urihandler.impl.storage.method.StorageGetItem;
import com.welbera.cicada.hybrid.urihandler.impl.storage.method.StorageRemoveItem;
import com.welbera.cicada.hybrid.urihandler.impl.storage.method.StorageSetItem;

/**
 * Handles calls under the "/storage/map" prefix: a key-value store for pages, kept per user in
 * WebLocalStorage so that it outlives the web view. The WebView is given to the read method,
 * which answers the page.
 */
public class MapStorageHandler extends BaseUriHandler {

    private WebView webView;

    public MapStorageHandler(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    @Override
    public void registerMethod() {
        registerMethod(new StorageSetItem());
        registerMethod(new StorageGetItem(webView));
        registerMethod(new StorageRemoveItem());
        registerMethod(new StorageClear());
    }

    @Override
    public String getHandlerName() {
        return "/storage/map";
    }
}

/*
 * Registers the header methods under "/ui/header" and picks one of two ways of updating the
 * header. A HeaderView passed to the first constructor selects HeaderUpdate. The second
 * constructor leaves headerView null, so HeaderUpdateNew drives a Menu instead. registerMethod
 * must run after construction, since only then does headerUpdateNew exist; setMenu calls made
 * before that store the menu without forwarding it. Toggle, title setting and TitleSelectet are
 * registered on both paths.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.view.Menu;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.ui.header.HeaderView;
import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.HeaderTitleSetting;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.HeaderToggle;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.HeaderUpdate;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.HeaderUpdateNew;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.TitleSelectet;

public class HeaderHandler extends BaseUriHandler {
    private HeaderView headerView;
    private Menu menu;
    private IHybridView hybridView;
    private WebView webView;
    /**
     * Set only in registerMethod and only on the menu path; it stays null when a HeaderView is
     * used, which is how setMenu knows whether to forward.
     */
    private HeaderUpdateNew headerUpdateNew;

    public HeaderHandler(Context context, HeaderView headerView, WebView webView, IHybridView hybridView) {
        super(context);
        this.headerView = headerView;
        this.webView = webView;
        this.hybridView = hybridView;
    }
    /**
     * With this constructor headerView is null: the header is updated through the menu, and
     * TitleSelectet gets a null header view.
     */
    public HeaderHandler(Context context, WebView webView, IHybridView hybridView, Menu menu) {
        super(context);
        this.webView = webView;
        this.hybridView = hybridView;
        this.menu = menu;
    }

    @Override
    public void registerMethod() {
        registerMethod(new HeaderToggle(hybridView));
        registerMethod(new HeaderTitleSetting(hybridView));
        // A null headerView shows that the menu constructor was used. The menu captured here is
        // the one current at registration; later menus reach HeaderUpdateNew through setMenu.
        if (headerView == null) {
            headerUpdateNew = new HeaderUpdateNew(webView, menu, hybridView);
            registerMethod(headerUpdateNew);
        } else {
            registerMethod(new HeaderUpdate(webView, headerView, hybridView));
        }
        registerMethod(new TitleSelectet(webView, headerView, hybridView));
    }

    @Override
    public String getHandlerName() {
        return "/ui/header";
    }

    /**
     * Forwards the menu to headerUpdateNew when the handler updates the header through the menu;
     * otherwise the menu is only kept in this handler.
     */
    public void setMenu(Menu menu){
        this.menu = menu;
        if (headerUpdateNew != null) {
            headerUpdateNew.setMenu(this.menu);
        }
    }
}

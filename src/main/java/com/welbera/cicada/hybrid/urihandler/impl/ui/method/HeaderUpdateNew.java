/*
 * Implements "ui.header.update" for headers built from an options Menu. It parses the same nested
 * config as HeaderUpdate, sends the theme and title to IHybridView, and shows or hides the menu
 * items R.id.action_1 and R.id.action_2 to match the right-hand actions. Clicking a filled item
 * sends the action's req_fun back to the page through a javascript: URL. HeaderHandler calls
 * setMenu when it is given a new menu, so updates act on whichever menu was set last.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.welbera.cicada.R;
import com.welbera.cicada.hybrid.ui.header.Action;
import com.welbera.cicada.hybrid.ui.header.Header;
import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderUpdateNew implements IUriMethod {
    private Menu menu;
    private WebView webView;
    private IHybridView hybridView;
    /**
     * Only "icon-share" maps to a drawable here; any other icon value falls back to
     * R.mipmap.app_icon instead of loading an image.
     */
    private static Map<String, Integer> iconMap = new HashMap<>();

    static {
        iconMap.put("icon-share", R.drawable.share);
    }

    public HeaderUpdateNew(WebView webView, Menu menu, IHybridView hybridView) {
        this.webView = webView;
        this.hybridView = hybridView;
        this.menu = menu;
    }

    /**
     * Replaces the menu that later updates act on; items already changed in an earlier menu stay
     * as they were.
     */
    public void setMenu(Menu menu){
        this.menu = menu;
    }
    @Override
    public String getName() {
        return "ui.header.update";
    }

    @Override
    public boolean doMethod(String params) {
        UpdateParam updateParam = JsonUtils.jsonToObject(params, UpdateParam.class);
        if (updateParam != null) {
            Header header = JsonUtils.jsonToObject(updateParam.getConfig(), Header.class);
            if (header != null) {
                updateHeader(header);
                return true;
            }
        }
        return false;
    }

    /**
     * 更新header
     *
     * @param header
     */
    private void updateHeader(Header header) {
        String theme = header.getTheme();
        if (!TextUtils.isEmpty(theme)) {
            hybridView.setHeaderTheme(theme);
        }

        String title = header.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // The title goes to IHybridView rather than to a view of its own, since this path has
            // no HeaderView.
            hybridView.setTitle(title);
        }

        // Both items are looked up on every update, so the menu must already hold the two items by
        // the time a page sends its first update.
        final MenuItem menuItem1 = menu.findItem(R.id.action_1);
        final MenuItem menuItem2 = menu.findItem(R.id.action_2);
        final List<Action> right = header.getRight();
        // One action shows item 1 and hides item 2, and two actions show both; a missing or empty
        // list hides both.
        if (ListUtils.isNotEmpty(right)) {
            if (right.size() == 1) {
                menuItem1.setVisible(true);
                menuItem2.setVisible(false);
                setActionView(right.get(0), menuItem1);
            } else if (right.size() == 2) {
                menuItem1.setVisible(true);
                menuItem2.setVisible(true);
                setActionView(right.get(0), menuItem1);
                setActionView(right.get(1), menuItem2);
            }
        } else {
            menuItem1.setVisible(false);
            menuItem2.setVisible(false);
        }
    }

    /**
     * 设置控件
     *
     * @param action
     * @param menuItem
     */
    private void setActionView(final Action action, MenuItem menuItem) {
        int type = action.getType();
        String value = action.getValue();
        if (!TextUtils.isEmpty(value)) {
            if (type == 1) {
                Integer iconRes = iconMap.get(value);
                // An unmapped icon name, for example "icon-fav", shows the app icon.
                menuItem.setIcon(iconRes == null ? R.mipmap.app_icon : iconRes);
            } else if (type == 2) {
                // Text actions set only the item title; no colour style is applied on this path.
                menuItem.setTitle(value);
            }

            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    onCallBack(action);
                    // Returning true marks the click as consumed.
                    return true;
                }
            });
        }
    }

    private String getColor(String color) {
        if (!color.startsWith("#")) {
            return "#" + color;
        } else {
            return color;
        }
    }

    /**
     * h5回调
     *
     * @param action
     */
    private void onCallBack(Action action) {
        String req_fun = action.getReq_fun();
        JsCallBack callBack = new JsCallBack();
        callBack.setRes_fun(req_fun);
        callBack.setRtnCode("200");
        String funUrl = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), callBack.toString());
        System.out.println(funUrl);
        webView.loadUrl(funUrl);
    }

    private class UpdateParam {
        private String config;

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }
    }
}

/*
 * Implements "ui.header.update" for pages shown with a HeaderView. The parameters carry a config
 * string that is itself JSON, parsed a second time into a Header. updateHeader then applies the
 * theme through IHybridView, writes the title into the header's text view and fills up to two
 * right-hand action views. Each filled action view gets a click listener that reports the action's
 * req_fun back to the page through a javascript: URL loaded into the WebView. HeaderUpdateNew
 * answers to the same name for the menu-based header.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.welbera.cicada.R;
import com.welbera.cicada.hybrid.ui.header.Action;
import com.welbera.cicada.hybrid.ui.header.Header;
import com.welbera.cicada.hybrid.ui.header.HeaderView;
import com.welbera.cicada.hybrid.ui.header.Style;
import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//更新Header
public class HeaderUpdate implements IUriMethod {
    private WebView webView;
    private HeaderView headerView;
    private IHybridView hybridView;
    /**
     * Maps the page's named icons to bundled drawables; an icon value not found here is treated as
     * an image address and loaded with Glide.
     */
    private static Map<String, Integer> iconMap = new HashMap<>();

    static {
        iconMap.put("icon-share", R.drawable.share);
        iconMap.put("icon-fav", R.drawable.collection_normal);
        iconMap.put("icon-fav-active", R.drawable.collection_select);
    }

    public HeaderUpdate(WebView webView, HeaderView headerView, IHybridView hybridView) {
        this.webView = webView;
        this.headerView = headerView;
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "ui.header.update";
    }

    @Override
    public boolean doMethod(String params) {
        UpdateParam updateParam = JsonUtils.jsonToObject(params, UpdateParam.class);
        if (updateParam != null) {
            // config is a JSON string nested inside the parameter JSON, so it needs a second
            // parse; if either parse fails, the method returns false and leaves the header as it
            // was.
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
        // An empty theme or title leaves the current one in place, so a page can update only the
        // actions.
        if (!TextUtils.isEmpty(theme)){
            hybridView.setHeaderTheme(theme);
        }

        String title = header.getTitle();
        if (!TextUtils.isEmpty(title)) {
            headerView.titleTv.setText(title);
        }

        final List<Action> right = header.getRight();
        if (ListUtils.isNotEmpty(right)) {
            // One action fills rightView1 and hides rightView2; two actions fill both in order. A
            // list of three or more matches neither check and leaves both views as they were.
            if (right.size() == 1) {
                headerView.rightView1.setVisible(true);
                headerView.rightView2.setVisible(false);
                setActionView(right.get(0), headerView.rightView1);
            }

            if (right.size() == 2) {
                headerView.rightView1.setVisible(true);
                headerView.rightView2.setVisible(true);
                setActionView(right.get(0), headerView.rightView1);
                setActionView(right.get(1), headerView.rightView2);
            }
        } else {
            headerView.rightView1.setVisible(false);
            headerView.rightView2.setVisible(false);
        }

    }

    /**
     * 设置控件
     *
     * @param action
     * @param actionView
     */
    private void setActionView(final Action action, HeaderView.ActionView actionView) {
        int type = action.getType();
        String value = action.getValue();
        // An action with an empty value gets no new image, text or click listener, although
        // updateHeader has already made its view visible.
        if (!TextUtils.isEmpty(value)) {
            // type 1 is an icon and type 2 a text label; any other type gets only the click
            // listener.
            if (type == 1) {
                if (iconMap.containsKey(value)) {
                    actionView.imageView.setImageResource(iconMap.get(value));
                } else {
                    Glide.with(webView.getContext()).load(value).into(actionView.imageView);
                }
            } else if (type == 2) {
                Style style = action.getStyle();
                if (style != null && style.getColor() != null) {
                    String color = style.getColor();
                    try {
                        actionView.textView.setTextColor(Color.parseColor(getColor(color)));
                    } catch (IllegalArgumentException e) {
                        // A colour that cannot be read, for example "#zz", keeps the text's colour.
                    }
                }
                actionView.textView.setText(value);
            }

            actionView.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCallBack(action);
                }
            });
        }
    }

    /**
     * Adds a leading # when it is missing, so "ff0000" becomes "#ff0000" before Color.parseColor
     * reads it.
     */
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
        // The callback carries only res_fun and the code "200", with no result object, unlike the
        // dialog callbacks.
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

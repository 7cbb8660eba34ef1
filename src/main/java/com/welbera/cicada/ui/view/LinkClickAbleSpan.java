package com.welbera.cicada.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;

import com.welbera.cicada.Protocol.BaseProtocol;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.StringUtil;

/**
 * Link in a text that opens inside the app instead of the browser: an in-app link ("yxb://...")
 * goes to its page, a web address opens in the hybrid web view, and anything else (a phone
 * number, a mail address) is handed to the system as a plain link would be.
 */
public class LinkClickAbleSpan extends ClickableSpan {

    private final String url;

    public LinkClickAbleSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = widget.getContext();
        if (url.startsWith(BaseProtocol.BASE_HOST)) {
            ProtocolCenter.gotoPage(context, url, StringUtil.parseProtocol(url), null);
        } else if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            Bundle args = new Bundle();
            args.putString("load_url", url);
            args.putBoolean("has_refresh", false);
            Bundle extras = new Bundle();
            extras.putBundle("bundle_key_args", args);
            Router.sharedRouter().open(ProtocolCenter.HYBRID_LINKURL, extras);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

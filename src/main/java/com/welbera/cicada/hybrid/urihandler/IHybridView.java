/*
 * Host-screen operations that URI methods call into: refresh state, header visibility, title and
 * theme, plus share, pay and title-selection requests, each of which hands over a callback that
 * the host invokes later with the outcome.
 */
package com.welbera.cicada.hybrid.urihandler;

import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;
import com.welbera.cicada.hybrid.urihandler.impl.ui.domain.TitleSelectData;
import com.welbera.startup.common.domain.UrlParams;

import java.util.List;

public interface IHybridView {
    boolean isRefreshing();

    void setRefreshing(boolean refreshing);

    void setHeaderVisible(boolean visible);

    void setTitle(String url);

    void onShare(ShareMsg shareMsg, IShareCallBack shareCallBack);

    void onPay(UrlParams urlParams, IPayResultCallBack payResultCallBack);

    void setHeaderTheme(String theme);

    void titleSelected(List<TitleSelectData> titleSelectDataList, int selectIndex, ISelectedCallBack selectedCallBack);
}

/*
 * Handles ui.pullToRefresh.done by turning the hybrid view's refreshing state off. It ignores
 * params and always reports success.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;

/**
 * 完成刷新
 */
public class RefresDone implements IUriMethod {

    private IHybridView hybridView;

    public RefresDone(IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "ui.pullToRefresh.done";
    }

    @Override
    public boolean doMethod(String params) {
        hybridView.setRefreshing(false);
        return true;
    }
}

package com.welbera.cicada.business.appliance.finance.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * Binds ChargeChildFragment's pull-to-refresh list and its empty-state views. unbind() clears them
 * again.
 */
public class ChargeChildFragment_ViewBinding<T extends ChargeChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_myorder_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.loadMoreFooter = null;
    target.refreshHeader = null;
    target.ll_nodata = null;
    target.tvNoData = null;

    this.target = null;
  }
}

/*
 * Connects IntegrationFragment's six view fields to the inflated layout and later releases them.
 * The constructor looks up each required view by id in source and checks it against the field's
 * declared type through Utils.findRequiredViewAsType. unbind sets every field to null and drops
 * the target.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class IntegrationFragment_ViewBinding<T extends IntegrationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegrationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.integrationRecycleview = Utils.findRequiredViewAsType(source, R.id.integration_recycleview_record, "field 'integrationRecycleview'", RecyclerView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.integrationRecycleview = null;
    target.refreshHeader = null;
    target.swipeTarget = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.llNoMoreData = null;

    this.target = null;
  }
}

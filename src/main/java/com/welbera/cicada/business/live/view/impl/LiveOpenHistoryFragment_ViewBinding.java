/*
 * Binds the five view fields of LiveOpenHistoryFragment from an inflated layout and clears them
 * again, implementing ButterKnife's Unbinder. The constructor looks up each id in source, failing
 * if a view is missing or has the wrong type, and writes it into the target's package-visible
 * fields. unbind nulls those fields and the stored target, so the fragment no longer holds its
 * views.
 */
package com.welbera.cicada.business.live.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class LiveOpenHistoryFragment_ViewBinding<T extends LiveOpenHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveOpenHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target doubles as a flag: a second unbind finds it null and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshHeaderView = null;
    target.recyclerview = null;
    target.llNoMoreData = null;
    target.loadMoreFooterView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}

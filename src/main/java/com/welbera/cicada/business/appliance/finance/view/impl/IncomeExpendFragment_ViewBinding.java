/*
 * Binds the four views that IncomeExpendFragment declares with @BindView (refresh header, list,
 * load-more footer and swipe container) into its fields, and clears them on unbind. Each lookup
 * goes by resource id and expected class. A second unbind throws, because the target reference is
 * dropped after the first one.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class IncomeExpendFragment_ViewBinding<T extends IncomeExpendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeExpendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // InitView reads these fields to configure the swipe layout, so they must be bound before it
    // runs.
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.refreshHeader = null;
    target.recyclerView = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Dropping the target here is what turns any later unbind into the exception above.
    this.target = null;
  }
}

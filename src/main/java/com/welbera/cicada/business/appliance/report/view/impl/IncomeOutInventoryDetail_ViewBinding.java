/*
 * Connects the seven annotated view fields of IncomeOutInventoryDetail to views found in the
 * inflated layout, and clears them again on unbind. The constructor must run before the fragment
 * touches any of those fields, and unbind may be called only once.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class IncomeOutInventoryDetail_ViewBinding<T extends IncomeOutInventoryDetail> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public IncomeOutInventoryDetail_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or belongs to a
    // view of another type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_rltitle, "field 'rl_title'", RelativeLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_nodata, "field 'tvNoData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_loadall, "field 'hasLaodAll'", TextView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so nothing may use them once the bindings
    // are cleared.
    target.rl_title = null;
    target.refreshHeader = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.hasLaodAll = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}

/*
 * Wires a ParentRecipeFragment's view fields to the views of an inflated layout, and later clears
 * them again. The constructor looks up each view by id under the given root and assigns it to the
 * matching field. unbind nulls those same fields and drops the target, so it must come after the
 * constructor and run exactly once.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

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

public class ParentRecipeFragment_ViewBinding<T extends ParentRecipeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ParentRecipeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under source or the
    // view is not of the given class. A layout missing any of these ids therefore fails here, at
    // bind time.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_rltitle, "field 'rl_top'", RelativeLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_nodata, "field 'tvNoData'", TextView.class);
    target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_loadall, "field 'hasLaodAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top = null;
    target.refreshHeader = null;
    target.recyclerView = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.tvNoData = null;
    target.hasLaodAll = null;

    this.target = null;
  }
}

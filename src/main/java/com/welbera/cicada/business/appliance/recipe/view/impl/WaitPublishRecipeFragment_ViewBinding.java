/*
 * Looks up each required view by its id in the inflated layout and assigns it to the matching
 * fragment field, then clears those fields again on unbind. The constructor must run with the
 * layout's root view before the fragment uses any of these fields.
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

public class WaitPublishRecipeFragment_ViewBinding<T extends WaitPublishRecipeFragment> implements Unbinder {
  /**
   * Fragment whose fields are bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public WaitPublishRecipeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // All seven views must exist in source with these types, and the quoted field name identifies
    // which one is wrong if a lookup fails.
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
    // A second unbind throws an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the fragment holds no references to its views and must not
    // use these fields again.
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

/*
 * Connects the fragment's annotated view fields to views found by id in an inflated layout with
 * Butter Knife, and clears them again. The constructor fills all eight fields from source, each
 * lookup being required and typed. unbind nulls the same fields and then its own target reference,
 * so it can succeed only once.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * The type parameter lets the same binding fill subclasses of the fragment, since every field is
 * reached through T.
 */
public class ConsumableApplyPurchaseFragment_ViewBinding<T extends ConsumableApplyPurchaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumableApplyPurchaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class, naming the quoted
    // field in the message, so a layout missing any of these views fails here instead of at first
    // use.
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.fr_material_list_ll_type, "field 'll_type'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_material_list_nodata, "field 'tvNoData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_material_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_material_list_loadall, "field 'hasLaodAll'", TextView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.fr_material_list_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_type = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.hasLaodAll = null;
    target.refreshHeader = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.iv_add = null;

    // Clearing the target last is what makes the check above catch repeated unbinding.
    this.target = null;
  }
}

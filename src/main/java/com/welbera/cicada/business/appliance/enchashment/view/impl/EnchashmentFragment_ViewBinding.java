/*
 * Connects the fragment's annotated view fields to the views with matching ids inside the given
 * root, and later clears them. The constructor looks up each view and casts it to the field's
 * type, failing if a view is absent or of the wrong type. unbind nulls every field and the stored
 * target, so a second unbind throws.
 */
package com.welbera.cicada.business.appliance.enchashment.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class EnchashmentFragment_ViewBinding<T extends EnchashmentFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public EnchashmentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, raises an exception
    // naming the quoted field, so the layout must contain all nine ids.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_enchashment_nodata, "field 'noDataTv'", TextView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_enchashment_loadall, "field 'hasLoadAll'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.fr_enchashment_totalmoney, "field 'totalMoney'", TextView.class);
    target.applyMoney = Utils.findRequiredViewAsType(source, R.id.fr_enchashment_applymoney, "field 'applyMoney'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.fr_enchashment_iv_publish, "field 'publish'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_enchashment_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be released while the fragment object itself lives
    // on.
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;
    target.noDataTv = null;
    target.hasLoadAll = null;
    target.totalMoney = null;
    target.applyMoney = null;
    target.publish = null;
    target.recyclerView = null;

    this.target = null;
  }
}

/*
 * Binds SchoolNoticeFragment's views: the constructor finds each view by id under the given root
 * view and stores it in the fragment's matching package-private field, and unbind clears every
 * field again. It sits in the fragment's package so that it can write those fields.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class SchoolNoticeFragment_ViewBinding<T extends SchoolNoticeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public SchoolNoticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and its message carries the quoted field text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_fresh_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.fr_fresh_back, "field 'back'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_title, "field 'titleTv'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_nodata, "field 'noDataTv'", TextView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_fresh_loadall, "field 'hasLoadAll'", TextView.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.back = null;
    target.titleTv = null;
    target.noDataTv = null;
    target.hasLoadAll = null;
    target.ivPublish = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;

    // Cleared last, after every field, which marks this binding as spent.
    this.target = null;
  }
}

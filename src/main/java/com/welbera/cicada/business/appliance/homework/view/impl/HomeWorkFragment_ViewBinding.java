/*
 * Binds a HomeWorkFragment's view fields to views found by resource id under a source view, and
 * sends clicks on the back and publish views to the fragment's onClick. The constructor looks up
 * each required view and casts it to the field's type. For the two clickable views it also
 * installs a click listener that drops rapid repeat clicks, and keeps a reference to each view.
 * unbind reverses this: it nulls every field the constructor set, detaches both listeners and
 * clears target. The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.welbera.cicada.business.appliance.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class HomeWorkFragment_ViewBinding<T extends HomeWorkFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the binding as spent.
   */
  protected T target;

  /**
   * Back view kept only so unbind can remove the click listener set on it.
   */
  private View view2131690496;

  /**
   * Publish view kept only so unbind can remove the click listener set on it.
   */
  private View view2131690504;

  @UiThread
  public HomeWorkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_fresh_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The back view is looked up once and then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.fr_fresh_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_fresh_back, "field 'back'", ImageView.class);
    view2131690496 = view;
    // DebouncingOnClickListener swallows extra clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.iv_publish, "field 'fab'", ImageView.class);
    view2131690504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_title, "field 'titleTv'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_nodata, "field 'noDataTv'", TextView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_fresh_loadall, "field 'hasLoadAll'", TextView.class);
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.fr_fresh_iv_down, "field 'arrowDown'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws instead of nulling fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.back = null;
    target.fab = null;
    target.titleTv = null;
    target.noDataTv = null;
    target.hasLoadAll = null;
    target.arrowDown = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    view2131690496.setOnClickListener(null);
    view2131690496 = null;
    view2131690504.setOnClickListener(null);
    view2131690504 = null;

    this.target = null;
  }
}

/*
 * Connects TeacherLeaveFragment's view fields to views in the given layout and sends clicks on the
 * back and publish views to the fragment's onClick. unbind later nulls those fields, detaches both
 * click listeners and drops the fragment reference, so a second unbind throws.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TeacherLeaveFragment_ViewBinding<T extends TeacherLeaveFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131690496;

  /**
   * Keeps the publish view for the same reason.
   */
  private View view2131690504;

  @UiThread
  public TeacherLeaveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.fr_fresh_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_fresh_back, "field 'back'", ImageView.class);
    view2131690496 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_title, "field 'titleTv'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_fresh_nodata, "field 'noDataTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_fresh_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_fresh_loadall, "field 'hasLoadAll'", TextView.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.iv_publish, "field 'fab'", ImageView.class);
    view2131690504 = view;
    // Shares the fragment's single onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, this check makes a repeated unbind fail rather than
    // silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTv = null;
    target.noDataTv = null;
    target.recyclerView = null;
    target.hasLoadAll = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;
    target.swipeToLoadLayout = null;
    target.fab = null;

    // Each listener is cleared before its reference is dropped, so the views no longer call back
    // into the fragment.
    view2131690496.setOnClickListener(null);
    view2131690496 = null;
    view2131690504.setOnClickListener(null);
    view2131690504 = null;

    this.target = null;
  }
}

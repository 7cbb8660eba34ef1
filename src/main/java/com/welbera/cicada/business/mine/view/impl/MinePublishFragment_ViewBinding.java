/*
 * Connects the fragment's annotated fields to the views in its layout and wires the back button to
 * onClick. The constructor looks up each view by id, checks its type and assigns it, and unbind
 * clears those fields and the click listener again, so it must run only once per binding.
 */
package com.welbera.cicada.business.mine.view.impl;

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

public class MinePublishFragment_ViewBinding<T extends MinePublishFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public MinePublishFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fr_mypublish_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_mypublish_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores quick repeat taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup fails if the id is missing or the view has another type, so a layout change
    // shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_title, "field 'title'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_nodata, "field 'noDataTv'", TextView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_loadall, "field 'hasLoadAll'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_mypublish_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.noDataTv = null;
    target.hasLoadAll = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

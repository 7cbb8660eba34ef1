/*
 * Binds the views of a FreshFragment layout into the fragment's fields and sends clicks on four of
 * those views to the fragment's single onClick method. The constructor looks up each view under
 * source by id, casts it to the field's type and stores it on target. Views that take clicks are
 * also kept in private fields so that unbind can later detach their listeners. unbind may run only
 * once after construction: it nulls every bound field, removes the four click listeners and clears
 * target, and a second call throws.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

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

public class FreshFragment_ViewBinding<T extends FreshFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the back view only so unbind can remove its click listener; the other numbered fields
   * play the same role for their views.
   */
  private View view2131689764;

  private View view2131689765;

  private View view2131689773;

  private View view2131690861;

  @UiThread
  public FreshFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_fresh_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The view is fetched as a plain View first so the same reference can both be cast into the
    // field and receive a listener.
    view = Utils.findRequiredView(source, R.id.fr_fresh_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_fresh_back, "field 'back'", ImageView.class);
    view2131689764 = view;
    // All four listeners forward to the same target.onClick, so that method must tell the views
    // apart by the view it receives; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_fresh_setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.fr_fresh_setting, "field 'setting'", ImageView.class);
    view2131689765 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClick'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    // The ll_class view gets no field on the fragment; it is bound only to route its clicks.
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'onClick'");
    view2131690861 = view;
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
    // Calling unbind twice fails here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.back = null;
    target.setting = null;
    target.titleTv = null;
    target.noDataTv = null;
    target.hasLoadAll = null;
    target.arrowDown = null;
    target.ivPublish = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;

    // Removing the listeners matters because each anonymous listener holds target, so the views
    // would otherwise keep the fragment reachable.
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131690861.setOnClickListener(null);
    view2131690861 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}

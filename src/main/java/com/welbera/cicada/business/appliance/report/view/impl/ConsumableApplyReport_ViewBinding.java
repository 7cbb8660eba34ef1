/*
 * Connects ConsumableApplyReport's fields to its layout: four date views, a return-date row, a
 * three-button radio group, empty and load-all messages, a recycler list, and the swipe-to-load
 * container with its header and footer. Each date view is both a field and a click source. All
 * four forward to the same onClick(View) and pass the tapped view, so one handler serves every
 * date. unbind clears the fields and listeners once; a second call throws.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ConsumableApplyReport_ViewBinding<T extends ConsumableApplyReport> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View startDateView;
  private View endDateView;
  private View returnStartDateView;
  private View returnEndDateView;

  @UiThread
  public ConsumableApplyReport_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Its value is saved into the matching view field before the
    // next lookup replaces it.
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id bound here.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.fr_consumable_apply_report_startdate, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.fr_consumable_apply_report_startdate, "field 'startDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, which lets one handler serve the start, end,
        // return start and return end dates.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_consumable_apply_report_enddate, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.fr_consumable_apply_report_enddate, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return-date row is bound as a plain container with no click, apart from its two
    // clickable children.
    target.ll_returnDate = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_llreturndate, "field 'll_returnDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_consumable_apply_report_return_startdate, "field 'returnStartDate' and method 'onClick'");
    target.returnStartDate = Utils.castView(view, R.id.fr_consumable_apply_report_return_startdate, "field 'returnStartDate'", TextView.class);
    returnStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_consumable_apply_report_return_enddate, "field 'returnEndDate' and method 'onClick'");
    target.returnEndDate = Utils.castView(view, R.id.fr_consumable_apply_report_return_enddate, "field 'returnEndDate'", TextView.class);
    returnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its three buttons are bound here without any listeners.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_rb, "field 'radiogroup'", RadioGroup.class);
    target.rbClass = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_rb_class, "field 'rbClass'", RadioButton.class);
    target.rbDept = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_rb_department, "field 'rbDept'", RadioButton.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_rb_personal, "field 'rbPerson'", RadioButton.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_nodata, "field 'tvNoData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_report_loadall, "field 'hasLaodAll'", TextView.class);
    // The header and footer are bound under the shared swipe_ ids rather than this screen's id
    // prefix.
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startDate = null;
    target.endDate = null;
    target.ll_returnDate = null;
    target.returnStartDate = null;
    target.returnEndDate = null;
    target.radiogroup = null;
    target.rbClass = null;
    target.rbDept = null;
    target.rbPerson = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.hasLaodAll = null;
    target.refreshHeader = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // fragment through their click callbacks.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    returnStartDateView.setOnClickListener(null);
    returnStartDateView = null;
    returnEndDateView.setOnClickListener(null);
    returnEndDateView = null;

    this.target = null;
  }
}

/*
 * Connects the report fragment's view fields to views under a given root and clears them again.
 * The constructor looks up each id in source and stores the view in the matching field of target.
 * unbind sets every one of those fields, and the stored target, back to null.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;

public class IncomeOutInventoryReport_ViewBinding<T extends IncomeOutInventoryReport> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if source lacks the id or holds a view of another type there, and the quoted
   * field name appears in that failure's message.
   */
  @UiThread
  public IncomeOutInventoryReport_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_incomeMoney = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_ll_incomemoney, "field 'll_incomeMoney'", LinearLayout.class);
    target.ll_outMoney = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_ll_outmoney, "field 'll_outMoney'", LinearLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_startdate, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_enddate, "field 'endDate'", TextView.class);
    target.startMoney = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_startmoney, "field 'startMoney'", TextView.class);
    target.endMoney = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_endmoney, "field 'endMoney'", TextView.class);
    target.incomeMoney = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_incomemoney, "field 'incomeMoney'", TextView.class);
    target.outMoney = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_outmoney, "field 'outMoney'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_nodata, "field 'tvNoData'", TextView.class);
    target.hasLaodAll = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_loadall, "field 'hasLaodAll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_inventory_inout_report_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  /**
   * Must run at most once per binding: a second call finds target already null and throws. After
   * it runs, the fragment's view fields are null, so any later use of them in the fragment sees
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_incomeMoney = null;
    target.ll_outMoney = null;
    target.startDate = null;
    target.endDate = null;
    target.startMoney = null;
    target.endMoney = null;
    target.incomeMoney = null;
    target.outMoney = null;
    target.tvNoData = null;
    target.hasLaodAll = null;
    target.recyclerView = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Clearing target marks the binding as used up, and the guard at the top of this method checks
    // for exactly that.
    this.target = null;
  }
}

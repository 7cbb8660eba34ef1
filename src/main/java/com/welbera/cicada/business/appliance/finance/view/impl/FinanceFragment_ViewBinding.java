/*
 * Connects a FinanceFragment to the views of its inflated layout and routes clicks on six of them
 * to the fragment's onClick. The constructor looks up every view by id under source, assigns it to
 * the matching field on target, and attaches debounced listeners, keeping the six clickable views
 * in its own fields. unbind reverses all of this: it nulls the target fields, detaches and forgets
 * the listeners, then clears target, so it can succeed only once per instance.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;

/**
 * The fragment's own fields receive the views by direct assignment, so they must be visible from
 * this package; T lets a subclass of FinanceFragment be bound the same way.
 */
public class FinanceFragment_ViewBinding<T extends FinanceFragment> implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind; null means the bindings were already
   * cleared, which unbind checks first.
   */
  protected T target;

  /**
   * Each of these six fields keeps a view that received a click listener, so unbind can remove it
   * later; the last three are kept only here and have no field on target.
   */
  private View tabIncomeView;

  private View tabExpendView;

  private View payRemindView;

  private View llPayRemindView;

  private View llApprovalView;

  private View llCashView;

  @UiThread
  public FinanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.fr_finance_radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.monthButton = Utils.findRequiredViewAsType(source, R.id.fr_finance_rb_month, "field 'monthButton'", RadioButton.class);
    target.yearButton = Utils.findRequiredViewAsType(source, R.id.fr_finance_rb_year, "field 'yearButton'", RadioButton.class);
    target.dateView_Day = Utils.findRequiredViewAsType(source, R.id.fr_finance_dateview_day, "field 'dateView_Day'", FinanceDateViewYMD.class);
    target.dateView_Week = Utils.findRequiredViewAsType(source, R.id.fr_finance_dateview_week, "field 'dateView_Week'", FinanceDateViewWeek.class);
    // For the two tabs and payRemind the same view is both stored on target and used as a click
    // source, so it is looked up untyped, cast for the field, and kept in a local for the
    // listener.
    View view = Utils.findRequiredView(source, R.id.fr_finance_tv_income, "field 'tabIncome' and method 'onClick'");
    target.tabIncome = Utils.castView(view, R.id.fr_finance_tv_income, "field 'tabIncome'", TextView.class);
    tabIncomeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; every listener here
    // forwards to the single target.onClick, which must tell the six views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_finance_tv_expend, "field 'tabExpend' and method 'onClick'");
    target.tabExpend = Utils.castView(view, R.id.fr_finance_tv_expend, "field 'tabExpend'", TextView.class);
    tabExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six views are used as plain View, so no class check or cast is needed.
    target.incomeLine = Utils.findRequiredView(source, R.id.fr_finance_income_line, "field 'incomeLine'");
    target.expendLine = Utils.findRequiredView(source, R.id.fr_finance_expend_line, "field 'expendLine'");
    target.react_line = Utils.findRequiredView(source, R.id.fr_finance_reactline, "field 'react_line'");
    target.bgfirst_line = Utils.findRequiredView(source, R.id.fr_finance_bgfirst, "field 'bgfirst_line'");
    target.bgsecond_line = Utils.findRequiredView(source, R.id.fr_finance_bgsecond, "field 'bgsecond_line'");
    target.bgthird_line = Utils.findRequiredView(source, R.id.fr_finance_bgthird, "field 'bgthird_line'");
    target.ll_firstreact = Utils.findRequiredViewAsType(source, R.id.fr_finance_ll_firstreact, "field 'll_firstreact'", LinearLayout.class);
    target.leftTopNum = Utils.findRequiredViewAsType(source, R.id.fr_finance_lefttop_num, "field 'leftTopNum'", TextView.class);
    target.rightTopNum = Utils.findRequiredViewAsType(source, R.id.fr_finance_righttop_num, "field 'rightTopNum'", TextView.class);
    target.ll_secondreact = Utils.findRequiredViewAsType(source, R.id.fr_finance_ll_secondreact, "field 'll_secondreact'", LinearLayout.class);
    target.leftBottomNum = Utils.findRequiredViewAsType(source, R.id.fr_finance_leftbottom_num, "field 'leftBottomNum'", TextView.class);
    target.rightBottomNum = Utils.findRequiredViewAsType(source, R.id.fr_finance_rightbottom_num, "field 'rightBottomNum'", TextView.class);
    target.ll_totalincome = Utils.findRequiredViewAsType(source, R.id.fr_finance_ll_totalincome, "field 'll_totalincome'", LinearLayout.class);
    target.incomExpendMoney = Utils.findRequiredViewAsType(source, R.id.fr_finance_ll_totalincomeexpend_money, "field 'incomExpendMoney'", TextView.class);
    target.incomExpendType = Utils.findRequiredViewAsType(source, R.id.fr_finance_ll_totalincomeexpend, "field 'incomExpendType'", TextView.class);
    target.chargeTypeTitle = Utils.findRequiredViewAsType(source, R.id.fr_finance_chargetype_title, "field 'chargeTypeTitle'", TextView.class);
    target.chargeTypeRecyclerview = Utils.findRequiredViewAsType(source, R.id.fr_finance_chargetype_recyclerview, "field 'chargeTypeRecyclerview'", RecyclerView.class);
    target.chargeDetail_onLine = Utils.findRequiredViewAsType(source, R.id.fr_finance_chargedetail_online, "field 'chargeDetail_onLine'", TextView.class);
    target.chargeDetail_offLine = Utils.findRequiredViewAsType(source, R.id.fr_finance_chargedetail_offline, "field 'chargeDetail_offLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_finance_payremind, "field 'payRemind' and method 'onClick'");
    target.payRemind = Utils.castView(view, R.id.fr_finance_payremind, "field 'payRemind'", TextView.class);
    payRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_finance_nodata, "field 'tvNoData'", TextView.class);
    target.hasLoadAll = Utils.findRequiredViewAsType(source, R.id.fr_finance_loadall, "field 'hasLoadAll'", TextView.class);
    target.ll_incomeexpend = Utils.findRequiredViewAsType(source, R.id.fr_finance_ll_incomeexpend, "field 'll_incomeexpend'", LinearLayout.class);
    target.incomExpendDetail = Utils.findRequiredViewAsType(source, R.id.fr_finance_tv_incomeexpend, "field 'incomExpendDetail'", TextView.class);
    target.classRecyclerview = Utils.findRequiredViewAsType(source, R.id.fr_finance_class_recyclerview, "field 'classRecyclerview'", RecyclerView.class);
    // These three rows are bound only for their clicks; the listener field is the only reference
    // this class keeps to each.
    view = Utils.findRequiredView(source, R.id.ll_payremind, "method 'onClick'");
    llPayRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approval, "method 'onClick'");
    llApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash, "method 'onClick'");
    llCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Working on a local copy keeps the check and the nulling on one value; a second call finds
    // null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the fragment outlive its view hierarchy without holding the
    // released views; later reads of these fields see null.
    target.swipeToLoadLayout = null;
    target.loadMoreFooter = null;
    target.scrollView = null;
    target.radiogroup = null;
    target.monthButton = null;
    target.yearButton = null;
    target.dateView_Day = null;
    target.dateView_Week = null;
    target.tabIncome = null;
    target.tabExpend = null;
    target.incomeLine = null;
    target.expendLine = null;
    target.react_line = null;
    target.bgfirst_line = null;
    target.bgsecond_line = null;
    target.bgthird_line = null;
    target.ll_firstreact = null;
    target.leftTopNum = null;
    target.rightTopNum = null;
    target.ll_secondreact = null;
    target.leftBottomNum = null;
    target.rightBottomNum = null;
    target.ll_totalincome = null;
    target.incomExpendMoney = null;
    target.incomExpendType = null;
    target.chargeTypeTitle = null;
    target.chargeTypeRecyclerview = null;
    target.chargeDetail_onLine = null;
    target.chargeDetail_offLine = null;
    target.payRemind = null;
    target.tvNoData = null;
    target.hasLoadAll = null;
    target.ll_incomeexpend = null;
    target.incomExpendDetail = null;
    target.classRecyclerview = null;

    // The listeners capture target, so removing them also drops the path from these views back to
    // the fragment; the six fields are non-null here because the constructor set them all.
    tabIncomeView.setOnClickListener(null);
    tabIncomeView = null;
    tabExpendView.setOnClickListener(null);
    tabExpendView = null;
    payRemindView.setOnClickListener(null);
    payRemindView = null;
    llPayRemindView.setOnClickListener(null);
    llPayRemindView = null;
    llApprovalView.setOnClickListener(null);
    llApprovalView = null;
    llCashView.setOnClickListener(null);
    llCashView = null;

    // Cleared last, so the check at the top rejects any further call.
    this.target = null;
  }
}

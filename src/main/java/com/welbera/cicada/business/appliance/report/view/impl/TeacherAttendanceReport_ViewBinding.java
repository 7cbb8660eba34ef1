/*
 * Fills each bound field of TeacherAttendanceReport by finding its view by id in the inflated
 * layout and checking its type. unbind sets all those fields back to null and then refuses to run
 * a second time. The constructor must run on the UI thread while the layout is available, and
 * unbind must come before the fragment's views are dropped.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class TeacherAttendanceReport_ViewBinding<T extends TeacherAttendanceReport> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherAttendanceReport_ViewBinding(T target, View source) {
    this.target = target;

    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.dayButton = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rb_day, "field 'dayButton'", RadioButton.class);
    target.monthButton = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rb_month, "field 'monthButton'", RadioButton.class);
    target.yearButton = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_rb_year, "field 'yearButton'", RadioButton.class);
    target.dateView_Day = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_dateview_day, "field 'dateView_Day'", FinanceDateViewYMD.class);
    target.dateView_Week = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_dateview_week, "field 'dateView_Week'", FinanceDateViewWeek.class);
    target.frFinanceLlCount = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_ll_count, "field 'frFinanceLlCount'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_childattendance_report_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_attendance_data, "field 'noData'", LinearLayout.class);
    target.hasLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'hasLoadMore'", LinearLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the fragment from holding views after they are unbound.
    // After this point, code that uses those fields would get null.
    target.radiogroup = null;
    target.dayButton = null;
    target.monthButton = null;
    target.yearButton = null;
    target.dateView_Day = null;
    target.dateView_Week = null;
    target.frFinanceLlCount = null;
    target.recyclerView = null;
    target.noData = null;
    target.hasLoadMore = null;
    target.refreshHeader = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Clearing target marks this binding as used up for the check above.
    this.target = null;
  }
}

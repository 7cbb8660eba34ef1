/*
 * Binds the activity's view fields to layout views by id and sends clicks on the back button,
 * class selector and month-data link to the activity's one onClick method, using the ButterKnife
 * library. The constructor looks up each view with the findRequired helpers, which throw when an
 * id is missing or the view has another type, and it keeps the three clickable views so unbind can
 * detach their listeners. unbind reverses these steps and works once; a second call throws because
 * target is already null.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.DateViewYMDW;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * The type parameter lets the binding take the activity or any subclass of it.
 */
public class ChildAttendanceTeacherActivity_ViewBinding<T extends ChildAttendanceTeacherActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields are held only so unbind can remove their click listeners.
   */
  private View btnBackView;

  private View rlClassSelectView;

  private View tvChildMonthAttendanceDataView;

  @UiThread
  public ChildAttendanceTeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the view is missing or of
    // another type.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'tvClassCount'", TextView.class);
    target.tvArriveCount = Utils.findRequiredViewAsType(source, R.id.tv_arrive_count, "field 'tvArriveCount'", TextView.class);
    target.tvUnarriveCount = Utils.findRequiredViewAsType(source, R.id.tv_unarrive_count, "field 'tvUnarriveCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoDataIn, "field 'linearLayoutNoData'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", DateViewYMDW.class);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks before doClick passes the view on to the
    // activity, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_select, "method 'onClick'");
    rlClassSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_month_attendance_data, "method 'onClick'");
    tvChildMonthAttendanceDataView = view;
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping the views after unbinding.
    target.tvClassName = null;
    target.ivArrowDown = null;
    target.tvClassCount = null;
    target.tvArriveCount = null;
    target.tvUnarriveCount = null;
    target.recyclerView = null;
    target.linearLayoutNoData = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.dateView = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rlClassSelectView.setOnClickListener(null);
    rlClassSelectView = null;
    tvChildMonthAttendanceDataView.setOnClickListener(null);
    tvChildMonthAttendanceDataView = null;

    // target is cleared last; any later unbind call then hits the guard above.
    this.target = null;
  }
}

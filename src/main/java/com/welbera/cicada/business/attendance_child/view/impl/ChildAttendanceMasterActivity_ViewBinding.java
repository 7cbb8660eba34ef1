package com.welbera.cicada.business.attendance_child.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.DateViewYMDW;

/**
 * Binds ChildAttendanceMasterActivity's class list, date bar and empty view, and routes the back
 * button and the month link to its onClick.
 */
public class ChildAttendanceMasterActivity_ViewBinding<T extends ChildAttendanceMasterActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View tvMonthChildAttendanceDataView;

  @UiThread
  public ChildAttendanceMasterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", DateViewYMDW.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoDataIn, "field 'linearLayoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_child_attendance_data, "method 'onClick'");
    tvMonthChildAttendanceDataView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.dateView = null;
    target.linearLayoutNoData = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMonthChildAttendanceDataView.setOnClickListener(null);
    tvMonthChildAttendanceDataView = null;

    this.target = null;
  }
}

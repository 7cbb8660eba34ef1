/*
 * Binds the views of a month attendance screen into fields of the target activity, attaches its
 * click handlers, and undoes all of it in unbind. The constructor looks up each view in the source
 * tree by resource id and stores it on target; Utils throws, with the quoted field description, if
 * an id is missing or the view has another class. The back button and the settings icon also get
 * debounced click listeners, and both views are kept in this object's own fields so that unbind
 * can detach those listeners. unbind works once; a second call throws, because target is cleared
 * last.
 */
package com.welbera.cicada.business.attendance_teacher.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.DateViewYM;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * The bound on T lets the same binding serve the activity or a subclass of it; T must expose the
 * assigned fields and the onViewClicked and onClick methods.
 */
public class AttendanceTeacherMonthActivity_ViewBinding<T extends AttendanceTeacherMonthActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; unbind checks it for null to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener after target.btnBack has already been nulled.
   */
  private View btnBackView;

  private View ivSettingView;

  @UiThread
  public AttendanceTeacherMonthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the view is fetched as a plain View
    // and cast afterward.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack', method 'onViewClicked', and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // One accepted click calls onViewClicked first and then onClick with the same view, so both
    // target handlers run, in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onClick(p0);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvShouldAttendance = Utils.findRequiredViewAsType(source, R.id.tv_should_attendance, "field 'tvShouldAttendance'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tvException'", TextView.class);
    target.tvNoAttendance = Utils.findRequiredViewAsType(source, R.id.tv_no_attendance, "field 'tvNoAttendance'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    // The two divider views are stored as plain View, with no cast.
    target.exceptionLine = Utils.findRequiredView(source, R.id.exception_line, "field 'exceptionLine'");
    target.absenceLine = Utils.findRequiredView(source, R.id.absence_line, "field 'absenceLine'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNoData'", ImageView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", DateViewYM.class);
    // Same pattern as the back button, but only onClick is called, so the target's onClick tells
    // the two views apart by their ids.
    view = Utils.findRequiredView(source, R.id.attendance_month_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.attendance_month_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nothing below is null-checked, so this guard is what makes a second call fail fast instead
    // of throwing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.rlToolbar = null;
    target.tvTeacherName = null;
    target.tvShouldAttendance = null;
    target.tvNormal = null;
    target.tvException = null;
    target.tvNoAttendance = null;
    target.tvBottom = null;
    target.exceptionLine = null;
    target.absenceLine = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.mainLayout = null;
    target.llCount = null;
    target.ivNoData = null;
    target.dateView = null;
    target.ivSetting = null;
    target.llNoMoreData = null;

    // The listeners are removed so the views no longer reference the target through the anonymous
    // listener classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;

    this.target = null;
  }
}

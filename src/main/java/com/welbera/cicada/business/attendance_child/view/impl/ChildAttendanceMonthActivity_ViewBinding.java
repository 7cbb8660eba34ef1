/*
 * Binds an attendance-month activity's view fields to views in a given hierarchy and later
 * releases them. The constructor looks up each required view by resource id, casts it into the
 * matching field on the target, and gives the back button a click listener that calls two target
 * methods. unbind undoes this: it nulls every bound field, removes that listener and drops the
 * target. It may run only once after construction, because a second call throws.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.DateViewLastYM;
import com.welbera.cicada.ui.view.dateview.DateViewYM;
import com.welbera.startup.common.ui.view.PercentView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ChildAttendanceMonthActivity_ViewBinding<T extends ChildAttendanceMonthActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which unbind uses to detect a repeated call.
   */
  protected T target;

  /**
   * Kept apart from target.btnBack so unbind can still remove the click listener after it has
   * nulled the target's field.
   */
  private View btnBackView;

  @UiThread
  public ChildAttendanceMonthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string lists every use of this view, so the error message for a missing
    // button names the field and both click methods.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack', method 'onViewClicked', and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    // The uncast View is kept so the listener can be cleared without going through the target.
    btnBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap on back runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked runs before onClick; both get the same click, and onClick receives the
        // clicked view.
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
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    // The field name differs from the layout id; a renamed id must be changed here as well.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoDataIn, "field 'layoutNoData'", LinearLayout.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", DateViewYM.class);
    // The id spelling is used exactly as the layout declares it.
    target.dateViewLast = Utils.findRequiredViewAsType(source, R.id.dateView_lastmaoth, "field 'dateViewLast'", DateViewLastYM.class);
    target.percentView = Utils.findRequiredViewAsType(source, R.id.percentview, "field 'percentView'", PercentView.class);
    target.percentUpOfBaby = Utils.findRequiredViewAsType(source, R.id.percent_up_baby, "field 'percentUpOfBaby'", TextView.class);
    target.rbAttendanceRate = Utils.findRequiredViewAsType(source, R.id.rb_attendance_rate, "field 'rbAttendanceRate'", RadioButton.class);
    target.rbAttendanceDetail = Utils.findRequiredViewAsType(source, R.id.rb_attendance_detail, "field 'rbAttendanceDetail'", RadioButton.class);
    target.fullWorkBaby = Utils.findRequiredViewAsType(source, R.id.rb_attendance_fullworkbaby, "field 'fullWorkBaby'", RadioButton.class);
    target.rgChildAttendanceMonth = Utils.findRequiredViewAsType(source, R.id.rg_child_attendance_month, "field 'rgChildAttendanceMonth'", RadioGroup.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on btnBackView being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object still exists.
    target.btnBack = null;
    target.rlToolbar = null;
    target.tvTeacherName = null;
    target.tvShouldAttendance = null;
    target.tvNormal = null;
    target.tvException = null;
    target.tvNoAttendance = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.refreshHeaderView = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.mainLayout = null;
    target.llCount = null;
    target.layoutNoData = null;
    target.dateView = null;
    target.dateViewLast = null;
    target.percentView = null;
    target.percentUpOfBaby = null;
    target.rbAttendanceRate = null;
    target.rbAttendanceDetail = null;
    target.fullWorkBaby = null;
    target.rgChildAttendanceMonth = null;
    target.loadMoreFooterView = null;
    target.llNoMoreData = null;

    // Removing the listener breaks its reference from the button back to the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}

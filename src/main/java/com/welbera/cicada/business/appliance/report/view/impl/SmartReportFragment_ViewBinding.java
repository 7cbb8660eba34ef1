package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds SmartReportFragment's report rows and school switcher, and sends their clicks to onClick.
 * unbind() clears the fields and detaches the listeners; it can run only once.
 */
public class SmartReportFragment_ViewBinding<T extends SmartReportFragment> implements Unbinder {
  protected T target;

  private View llChargeTotalView;

  private View llHasChargeView;

  private View llChildRateView;

  private View llFullBabyView;

  private View llAttendanceDetailView;

  private View llTeacherAttendanceView;

  private View llSchoolView;

  private View llIncomeView;

  private View llConsumablesinventoryView;

  private View llConsumablesoutView;

  private View llConsumablesapplyView;

  private View llFixedassetsuseReportView;

  private View llFixedassetsapplyuseReportView;

  @UiThread
  public SmartReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_chargetotal, "field 'll_chargeTotal' and method 'onClick'");
    target.ll_chargeTotal = Utils.castView(view, R.id.fr_smartreport_ll_chargetotal, "field 'll_chargeTotal'", LinearLayout.class);
    llChargeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_hascharge, "field 'll_hasCharge' and method 'onClick'");
    target.ll_hasCharge = Utils.castView(view, R.id.fr_smartreport_ll_hascharge, "field 'll_hasCharge'", LinearLayout.class);
    llHasChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_childrate, "field 'll_childRate' and method 'onClick'");
    target.ll_childRate = Utils.castView(view, R.id.fr_smartreport_ll_childrate, "field 'll_childRate'", LinearLayout.class);
    llChildRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_fullbaby, "field 'll_fullBaby' and method 'onClick'");
    target.ll_fullBaby = Utils.castView(view, R.id.fr_smartreport_ll_fullbaby, "field 'll_fullBaby'", LinearLayout.class);
    llFullBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_attendancedetail, "field 'll_attendanceDetail' and method 'onClick'");
    target.ll_attendanceDetail = Utils.castView(view, R.id.fr_smartreport_ll_attendancedetail, "field 'll_attendanceDetail'", LinearLayout.class);
    llAttendanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_teacherattendance, "field 'll_teacherAttendance' and method 'onClick'");
    target.ll_teacherAttendance = Utils.castView(view, R.id.fr_smartreport_ll_teacherattendance, "field 'll_teacherAttendance'", LinearLayout.class);
    llTeacherAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_school, "field 'll_school' and method 'onClick'");
    target.ll_school = Utils.castView(view, R.id.fr_smartreport_ll_school, "field 'll_school'", LinearLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.schoolNmae = Utils.findRequiredViewAsType(source, R.id.fr_smartreport_school, "field 'schoolNmae'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.fr_smartreport_down, "field 'down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_income, "field 'll_income' and method 'onClick'");
    target.ll_income = Utils.castView(view, R.id.fr_smartreport_ll_income, "field 'll_income'", LinearLayout.class);
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_consumablesinventory, "method 'onClick'");
    llConsumablesinventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_consumablesout, "method 'onClick'");
    llConsumablesoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_consumablesapply, "method 'onClick'");
    llConsumablesapplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_fixedassetsuse_report, "method 'onClick'");
    llFixedassetsuseReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_smartreport_ll_fixedassetsapplyuse_report, "method 'onClick'");
    llFixedassetsapplyuseReportView = view;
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

    target.ll_chargeTotal = null;
    target.ll_hasCharge = null;
    target.ll_childRate = null;
    target.ll_fullBaby = null;
    target.ll_attendanceDetail = null;
    target.ll_teacherAttendance = null;
    target.ll_school = null;
    target.schoolNmae = null;
    target.down = null;
    target.ll_income = null;

    llChargeTotalView.setOnClickListener(null);
    llChargeTotalView = null;
    llHasChargeView.setOnClickListener(null);
    llHasChargeView = null;
    llChildRateView.setOnClickListener(null);
    llChildRateView = null;
    llFullBabyView.setOnClickListener(null);
    llFullBabyView = null;
    llAttendanceDetailView.setOnClickListener(null);
    llAttendanceDetailView = null;
    llTeacherAttendanceView.setOnClickListener(null);
    llTeacherAttendanceView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llConsumablesinventoryView.setOnClickListener(null);
    llConsumablesinventoryView = null;
    llConsumablesoutView.setOnClickListener(null);
    llConsumablesoutView = null;
    llConsumablesapplyView.setOnClickListener(null);
    llConsumablesapplyView = null;
    llFixedassetsuseReportView.setOnClickListener(null);
    llFixedassetsuseReportView = null;
    llFixedassetsapplyuseReportView.setOnClickListener(null);
    llFixedassetsapplyuseReportView = null;

    this.target = null;
  }
}

package com.welbera.cicada.business.StatisticalAnalysis.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewWeek;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;

/**
 * Binds the views of StatisticalAnalysisActivity and sends clicks on back and on the title to its
 * onClick; unbind() undoes both and may be called only once.
 */
public class StatisticalAnalysisActivity_ViewBinding<T extends StatisticalAnalysisActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View llTitleView;

  @UiThread
  public StatisticalAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.act_analysis_root, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_analysis_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_analysis_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_analysis_ll_title, "field 'llTitle' and method 'onClick'");
    target.llTitle = Utils.castView(view, R.id.act_analysis_ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.act_analysis_title, "field 'tvSchoolName'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.act_analysis_down, "field 'ivArrowDown'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.act_analysis_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.dateViewDay = Utils.findRequiredViewAsType(source, R.id.act_analysis_dateview_day, "field 'dateViewDay'", FinanceDateViewYMD.class);
    target.dateViewWeek = Utils.findRequiredViewAsType(source, R.id.act_analysis_dateview_week, "field 'dateViewWeek'", FinanceDateViewWeek.class);
    target.childAnalysisView = Utils.findRequiredViewAsType(source, R.id.act_analysis_child, "field 'childAnalysisView'", AnalysisView.class);
    target.teacherAnalysisView = Utils.findRequiredViewAsType(source, R.id.act_analysis_teacher, "field 'teacherAnalysisView'", AnalysisView.class);
    target.fianceView = Utils.findRequiredViewAsType(source, R.id.act_analysis_fiance, "field 'fianceView'", FianceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.ivBack = null;
    target.llTitle = null;
    target.tvSchoolName = null;
    target.ivArrowDown = null;
    target.radioGroup = null;
    target.dateViewDay = null;
    target.dateViewWeek = null;
    target.childAnalysisView = null;
    target.teacherAnalysisView = null;
    target.fianceView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;

    this.target = null;
  }
}

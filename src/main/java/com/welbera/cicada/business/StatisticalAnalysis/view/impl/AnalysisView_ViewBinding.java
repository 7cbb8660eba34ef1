/*
 * Connects each view field of an AnalysisView to its view in the inflated layout and clears those
 * references again. The constructor runs once per bind with the inflated root as source and
 * assigns every field by id. Unbind nulls the same fields and then its own target, so a second
 * unbind fails.
 */
package com.welbera.cicada.business.StatisticalAnalysis.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Typed on T so the same binding serves AnalysisView and any subclass; target becomes null after
 * unbind, which is how a repeated call is detected.
 */
public class AnalysisView_ViewBinding<T extends AnalysisView> implements Unbinder {
  protected T target;

  @UiThread
  public AnalysisView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and match the given class, otherwise an
    // error naming the quoted field is raised and binding stops at that view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.pieChat = Utils.findRequiredViewAsType(source, R.id.pieChat, "field 'pieChat'", PieChatView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    target.tvThing = Utils.findRequiredViewAsType(source, R.id.tv_thing, "field 'tvThing'", TextView.class);
    target.llThing = Utils.findRequiredViewAsType(source, R.id.ll_thing, "field 'llThing'", LinearLayout.class);
    target.tvAbsence = Utils.findRequiredViewAsType(source, R.id.tv_absence, "field 'tvAbsence'", TextView.class);
    target.llAbsence = Utils.findRequiredViewAsType(source, R.id.ll_absence, "field 'llAbsence'", LinearLayout.class);
    target.tvSick = Utils.findRequiredViewAsType(source, R.id.tv_sick, "field 'tvSick'", TextView.class);
    target.llSick = Utils.findRequiredViewAsType(source, R.id.ll_sick, "field 'llSick'", LinearLayout.class);
    target.tvDonePer = Utils.findRequiredViewAsType(source, R.id.tv_done_per, "field 'tvDonePer'", TextView.class);
    target.llCenterPer = Utils.findRequiredViewAsType(source, R.id.ll_center_per, "field 'llCenterPer'", LinearLayout.class);
    target.tvAllAtendance = Utils.findRequiredViewAsType(source, R.id.tv_all_atendance, "field 'tvAllAtendance'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
    target.linearLayoutNoDataIn = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoDataIn, "field 'linearLayoutNoDataIn'", LinearLayout.class);
  }

  /**
   * CallSuper means an overriding subclass must call this so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDetail = null;
    target.pieChat = null;
    target.tvDone = null;
    target.llDone = null;
    target.tvThing = null;
    target.llThing = null;
    target.tvAbsence = null;
    target.llAbsence = null;
    target.tvSick = null;
    target.llSick = null;
    target.tvDonePer = null;
    target.llCenterPer = null;
    target.tvAllAtendance = null;
    target.tvNoData = null;
    target.llSection = null;
    target.linearLayoutNoDataIn = null;

    // Dropping target last marks the binding as cleared for the check above.
    this.target = null;
  }
}

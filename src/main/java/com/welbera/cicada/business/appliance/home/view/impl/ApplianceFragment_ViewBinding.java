/*
 * Binds ApplianceFragment's views from the inflated layout by id and wires the school row's click
 * to the fragment's onClick. The constructor assigns each annotated field straight from the source
 * view; a missing or wrongly typed view makes the lookup fail there. unbind reverses this: it
 * nulls every bound field, removes the click listener and clears the target, so a second unbind
 * throws.
 */
package com.welbera.cicada.business.appliance.home.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.BannerView;

public class ApplianceFragment_ViewBinding<T extends ApplianceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View llSchoolView;

  @UiThread
  public ApplianceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_appliance_recycle, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.fr_appliance_banner, "field 'banner'", BannerView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.fr_appliance_school, "field 'schoolTv'", TextView.class);
    target.dragTv = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'dragTv'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.fr_appliance_down, "field 'down'", ImageView.class);
    // One view serves as both the ll_schoolPop field and the click source for onClick.
    View view = Utils.findRequiredView(source, R.id.ll_school, "field 'll_schoolPop' and method 'onClick'");
    target.ll_schoolPop = Utils.castView(view, R.id.ll_school, "field 'll_schoolPop'", LinearLayout.class);
    llSchoolView = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.bannerContainerLayout = Utils.findRequiredViewAsType(source, R.id.banner_container_layout, "field 'bannerContainerLayout'", RelativeLayout.class);
    target.frequentlyApplianceRecyclerview = Utils.findRequiredViewAsType(source, R.id.frequently_appliance_recyclerview, "field 'frequentlyApplianceRecyclerview'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check rejects any call after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.banner = null;
    target.schoolTv = null;
    target.dragTv = null;
    target.down = null;
    target.ll_schoolPop = null;
    target.bannerContainerLayout = null;
    target.frequentlyApplianceRecyclerview = null;
    target.llTop = null;

    llSchoolView.setOnClickListener(null);
    llSchoolView = null;

    this.target = null;
  }
}

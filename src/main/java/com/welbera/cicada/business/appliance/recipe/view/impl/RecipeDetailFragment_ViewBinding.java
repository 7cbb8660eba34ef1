/*
 * Binds a recipe-detail fragment to its layout. The constructor finds each required view in the
 * source view by id and stores it in a field of the target: several lists, text and layout views,
 * and a pie chart. The heart layout and the share text also get debounced click listeners that
 * call the target's onClick, and both are kept here so unbind can detach them. unbind nulls the
 * target's fields, removes both listeners and drops the target, and it throws if called again.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.welbera.cicada.R;

public class RecipeDetailFragment_ViewBinding<T extends RecipeDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; that null is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; shareView serves the same purpose
   * for the share text.
   */
  private View heartLayoutView;

  private View shareView;

  @UiThread
  public RecipeDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl_top = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_rl_top, "field 'rl_top'", RelativeLayout.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_picrecyclerview, "field 'picRecyclerView'", RecyclerView.class);
    target.materialRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_materialrecyclerview, "field 'materialRecyclerView'", RecyclerView.class);
    target.nutrientRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_nutrientrecyclerview, "field 'nutrientRecyclerView'", RecyclerView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_schoolname, "field 'schoolName'", TextView.class);
    target.heartNum = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_heartnum, "field 'heartNum'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_all, "field 'll_all'", LinearLayout.class);
    target.ll_picTitle = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_pictitle, "field 'll_picTitle'", LinearLayout.class);
    // Found untyped first so one reference can both be cast into the target field and receive a
    // listener.
    View view = Utils.findRequiredView(source, R.id.fr_recipe_detail_ll_heart, "field 'll_heartNum' and method 'onClick'");
    target.ll_heartNum = Utils.castView(view, R.id.fr_recipe_detail_ll_heart, "field 'll_heartNum'", LinearLayout.class);
    heartLayoutView = view;
    // Both listeners pass the clicked view to the same onClick, which must tell the heart layout
    // from the share text by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_piechatxt = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_piechat_txt, "field 'll_piechatxt'", LinearLayout.class);
    target.heartRecyclerView = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_heartrecyclerview, "field 'heartRecyclerView'", RecyclerView.class);
    target.cicadaNutritionTxt = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_cicadanutritiontxt, "field 'cicadaNutritionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_recipe_detail_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.fr_recipe_detail_share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dwPercent = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_dwpercent, "field 'dwPercent'", TextView.class);
    target.glPercent = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_glpercent, "field 'glPercent'", TextView.class);
    target.qtPercent = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_qtpercent, "field 'qtPercent'", TextView.class);
    target.dlPercent = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_dlpercent, "field 'dlPercent'", TextView.class);
    // PieChart comes from the charting library, so the layout must declare that class for this id
    // or the cast throws.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.fr_recipe_detail_piechat, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call into views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top = null;
    target.picRecyclerView = null;
    target.materialRecyclerView = null;
    target.nutrientRecyclerView = null;
    target.schoolName = null;
    target.heartNum = null;
    target.ll_all = null;
    target.ll_picTitle = null;
    target.ll_heartNum = null;
    target.ll_piechatxt = null;
    target.heartRecyclerView = null;
    target.cicadaNutritionTxt = null;
    target.share = null;
    target.dwPercent = null;
    target.glPercent = null;
    target.qtPercent = null;
    target.dlPercent = null;
    target.mChart = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks into the target.
    heartLayoutView.setOnClickListener(null);
    heartLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}

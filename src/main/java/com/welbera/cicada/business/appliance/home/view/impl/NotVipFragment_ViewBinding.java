/*
 * Connects NotVipFragment's view fields and its onClick method to the views of an inflated layout.
 * The constructor looks up each view by id in the source view and stores it in the matching field
 * of the target fragment. For each of the five buttons it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. The button views are kept so unbind
 * can detach their listeners, null every field and then drop the target.
 */
package com.welbera.cicada.business.appliance.home.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class NotVipFragment_ViewBinding<T extends NotVipFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are already gone.
   */
  protected T target;

  /**
   * Each stored button view exists so that unbind can remove the listener installed on it.
   */
  private View recipeBtnView;

  private View financeBtnView;

  private View materialBtnView;

  private View payCardBtnView;

  private View salaryBtnView;

  @UiThread
  public NotVipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The
    // description string names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fr_notvip_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.recipeTxt = Utils.findRequiredViewAsType(source, R.id.fr_notvip_recipe_txt, "field 'recipeTxt'", TextView.class);
    View view;
    // For a button, the view is looked up once and cast separately, so one reference serves the
    // field, the listener and the stored button view.
    view = Utils.findRequiredView(source, R.id.fr_notvip_recipe_btn, "field 'recipeBtn_sure' and method 'onClick'");
    target.recipeBtn_sure = Utils.castView(view, R.id.fr_notvip_recipe_btn, "field 'recipeBtn_sure'", TextView.class);
    recipeBtnView = view;
    // The debouncing listener ignores clicks that arrive before the next frame after a handled
    // one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.financeTxt = Utils.findRequiredViewAsType(source, R.id.fr_notvip_finance_txt, "field 'financeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_notvip_finance_btn, "field 'financeBtn_sure' and method 'onClick'");
    target.financeBtn_sure = Utils.castView(view, R.id.fr_notvip_finance_btn, "field 'financeBtn_sure'", TextView.class);
    financeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_recipe = Utils.findRequiredViewAsType(source, R.id.fr_notvip_ll_recipe, "field 'll_recipe'", LinearLayout.class);
    target.fl_finance = Utils.findRequiredViewAsType(source, R.id.fr_notvip_fl_finance, "field 'fl_finance'", FrameLayout.class);
    target.fl_paycard = Utils.findRequiredViewAsType(source, R.id.fr_notvip_fl_paycard, "field 'fl_paycard'", FrameLayout.class);
    target.fl_salary = Utils.findRequiredViewAsType(source, R.id.fr_notvip_fl_salary, "field 'fl_salary'", FrameLayout.class);
    target.fl_materialManage = Utils.findRequiredViewAsType(source, R.id.fr_notvip_fl_materialmanage, "field 'fl_materialManage'", FrameLayout.class);
    target.materialTxt = Utils.findRequiredViewAsType(source, R.id.fr_notvip_materialmanage_txt, "field 'materialTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_notvip_materialmanage_btn, "field 'materialBtn_sure' and method 'onClick'");
    target.materialBtn_sure = Utils.castView(view, R.id.fr_notvip_materialmanage_btn, "field 'materialBtn_sure'", TextView.class);
    materialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_notvip_btn_paycard, "field 'btn_payCard' and method 'onClick'");
    target.btn_payCard = Utils.castView(view, R.id.fr_notvip_btn_paycard, "field 'btn_payCard'", TextView.class);
    payCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_notvip_btn_salary, "field 'btn_salary' and method 'onClick'");
    target.btn_salary = Utils.castView(view, R.id.fr_notvip_btn_salary, "field 'btn_salary'", TextView.class);
    salaryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException because target is already null. Fields are nulled
    // first, then listeners are detached, then the target is dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.recipeTxt = null;
    target.recipeBtn_sure = null;
    target.financeTxt = null;
    target.financeBtn_sure = null;
    target.ll_recipe = null;
    target.fl_finance = null;
    target.fl_paycard = null;
    target.fl_salary = null;
    target.fl_materialManage = null;
    target.materialTxt = null;
    target.materialBtn_sure = null;
    target.btn_payCard = null;
    target.btn_salary = null;

    // Detaching each listener removes the button's reference to this binding and, through it, to
    // the fragment.
    recipeBtnView.setOnClickListener(null);
    recipeBtnView = null;
    financeBtnView.setOnClickListener(null);
    financeBtnView = null;
    materialBtnView.setOnClickListener(null);
    materialBtnView = null;
    payCardBtnView.setOnClickListener(null);
    payCardBtnView = null;
    salaryBtnView.setOnClickListener(null);
    salaryBtnView = null;

    this.target = null;
  }
}

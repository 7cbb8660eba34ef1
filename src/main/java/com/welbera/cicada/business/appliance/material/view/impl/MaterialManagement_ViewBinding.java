package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds the six entry rows of MaterialManagement and sends their clicks to onClick. unbind()
 * clears the fields and detaches the listeners.
 */
public class MaterialManagement_ViewBinding<T extends MaterialManagement> implements Unbinder {
  protected T target;

  private View consumablesRegisterView;

  private View fixedassetsRegisterView;

  private View consumablesApplybuyView;

  private View fixedassetsApplybuyView;

  private View consumablesApplyView;

  private View fixedassetsApplyView;

  @UiThread
  public MaterialManagement_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.fr_material_ll_consumables_register, "field 'consumablesRegister' and method 'onClick'");
    target.consumablesRegister = Utils.castView(view, R.id.fr_material_ll_consumables_register, "field 'consumablesRegister'", LinearLayout.class);
    consumablesRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_material_ll_fixedassets_register, "field 'fixedassetsRegister' and method 'onClick'");
    target.fixedassetsRegister = Utils.castView(view, R.id.fr_material_ll_fixedassets_register, "field 'fixedassetsRegister'", LinearLayout.class);
    fixedassetsRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_material_ll_consumables_applybuy, "field 'consumablesApplybuy' and method 'onClick'");
    target.consumablesApplybuy = Utils.castView(view, R.id.fr_material_ll_consumables_applybuy, "field 'consumablesApplybuy'", LinearLayout.class);
    consumablesApplybuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_material_ll_fixedassets_applybuy, "field 'fixedassetsApplybuy' and method 'onClick'");
    target.fixedassetsApplybuy = Utils.castView(view, R.id.fr_material_ll_fixedassets_applybuy, "field 'fixedassetsApplybuy'", LinearLayout.class);
    fixedassetsApplybuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_material_ll_consumables_apply, "field 'consumablesApply' and method 'onClick'");
    target.consumablesApply = Utils.castView(view, R.id.fr_material_ll_consumables_apply, "field 'consumablesApply'", LinearLayout.class);
    consumablesApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_material_ll_fixedassets_apply, "field 'fixedassetsApply' and method 'onClick'");
    target.fixedassetsApply = Utils.castView(view, R.id.fr_material_ll_fixedassets_apply, "field 'fixedassetsApply'", LinearLayout.class);
    fixedassetsApplyView = view;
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

    target.consumablesRegister = null;
    target.fixedassetsRegister = null;
    target.consumablesApplybuy = null;
    target.fixedassetsApplybuy = null;
    target.consumablesApply = null;
    target.fixedassetsApply = null;

    consumablesRegisterView.setOnClickListener(null);
    consumablesRegisterView = null;
    fixedassetsRegisterView.setOnClickListener(null);
    fixedassetsRegisterView = null;
    consumablesApplybuyView.setOnClickListener(null);
    consumablesApplybuyView = null;
    fixedassetsApplybuyView.setOnClickListener(null);
    fixedassetsApplybuyView = null;
    consumablesApplyView.setOnClickListener(null);
    consumablesApplyView = null;
    fixedassetsApplyView.setOnClickListener(null);
    fixedassetsApplyView = null;

    this.target = null;
  }
}

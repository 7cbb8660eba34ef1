/*
 * Connects ConsumableApplyDetail's view fields to the views under source and routes taps on the
 * record label to its onClick. The constructor looks up each id. unbind reverses this by nulling
 * the fields and removing the listener, and it may be called only once.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ConsumableApplyDetail_ViewBinding<T extends ConsumableApplyDetail> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View recordView;

  @UiThread
  public ConsumableApplyDetail_ViewBinding(final T target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_detail_photo, "field 'photo'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_detail_txt, "field 'txt'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_detail_name, "field 'tvName'", TextView.class);
    // One lookup serves both the record field and the click binding. A missing id throws, and the
    // message names both uses.
    View view = Utils.findRequiredView(source, R.id.fr_consumable_apply_detail_applyrecord, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.fr_consumable_apply_detail_applyrecord, "field 'record'", TextView.class);
    recordView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.moneyKey = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_detail_moneykey, "field 'moneyKey'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_detail_money, "field 'money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_consumable_apply_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.txt = null;
    target.tvName = null;
    target.record = null;
    target.moneyKey = null;
    target.money = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference to the fragment.
    recordView.setOnClickListener(null);
    recordView = null;

    this.target = null;
  }
}

/*
 * Connects SelectInfoFragment's three view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor requires each view to exist with the expected type.
 * unbind sets the fields and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class SelectInfoFragment_ViewBinding<T extends SelectInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_selectbank_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.fr_selectbank_sure, "field 'btnSure'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.fr_selectbank_nodata, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnSure = null;
    target.tvNoData = null;

    this.target = null;
  }
}

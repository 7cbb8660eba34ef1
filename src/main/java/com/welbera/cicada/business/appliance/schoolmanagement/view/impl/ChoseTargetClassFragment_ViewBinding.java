package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds ChoseTargetClassFragment's class list. unbind() clears it again.
 */
public class ChoseTargetClassFragment_ViewBinding<T extends ChoseTargetClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChoseTargetClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_public_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}

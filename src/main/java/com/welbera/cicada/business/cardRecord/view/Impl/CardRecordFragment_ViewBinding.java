package com.welbera.cicada.business.cardRecord.view.Impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds CardRecordFragment's record list and clears it when unbound.
 */
public class CardRecordFragment_ViewBinding<T extends CardRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CardRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}

package com.welbera.cicada.business.morningcheck.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds the picture block of MorningCheckFlow; unbind releases it.
 */
public class MorningCheckFlow_ViewBinding<T extends MorningCheckFlow> implements Unbinder {
  protected T target;

  @UiThread
  public MorningCheckFlow_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_xts = Utils.findRequiredViewAsType(source, R.id.morning_check_flow_xts, "field 'll_xts'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_xts = null;

    this.target = null;
  }
}

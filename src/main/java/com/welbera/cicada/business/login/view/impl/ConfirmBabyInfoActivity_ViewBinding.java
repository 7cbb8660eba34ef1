/*
 * Looks up the banner pager and the dot container of ConfirmBabyInfoActivity by view id and
 * assigns them to its fields. Each lookup fails if the view is missing or of another type, and
 * unbind clears both fields and the target.
 */
package com.welbera.cicada.business.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.BannerPager;

public class ConfirmBabyInfoActivity_ViewBinding<T extends ConfirmBabyInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmBabyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.banner = Utils.findRequiredViewAsType(source, R.id.confirminfo_bannerpager, "field 'banner'", BannerPager.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.confirminfo_banner_dots, "field 'll_dots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.ll_dots = null;

    this.target = null;
  }
}

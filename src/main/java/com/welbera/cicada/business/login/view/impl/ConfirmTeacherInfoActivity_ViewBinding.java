/*
 * Attaches the activity's pager and dot group by looking up their view ids in the source view;
 * findRequiredViewAsType fails with the given field description if a view is missing or of another
 * type. unbind clears both fields and the target reference.
 */
package com.welbera.cicada.business.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ConfirmTeacherInfoActivity_ViewBinding<T extends ConfirmTeacherInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmTeacherInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.confirmteacher_bannerpager, "field 'banner'", ViewPager.class);
    target.radioGroupBanner = Utils.findRequiredViewAsType(source, R.id.radioGroupBanner, "field 'radioGroupBanner'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.radioGroupBanner = null;

    this.target = null;
  }
}

/*
 * Wires the two identity-choice text views of a SelectIdentityActivity to their layout views and
 * clears them again. The constructor finds each required view by id in the given root and assigns
 * it to the target's fields. unbind nulls those fields and drops the target, so it can succeed
 * only once per binding.
 */
package com.welbera.cicada.business.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class SelectIdentityActivity_ViewBinding<T extends SelectIdentityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectIdentityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.teacher = Utils.findRequiredViewAsType(source, R.id.select_identity_teacher, "field 'teacher'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.select_identity_parent, "field 'parent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teacher = null;
    target.parent = null;

    this.target = null;
  }
}

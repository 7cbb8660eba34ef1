/*
 * ButterKnife binding for CompileBabyInfo: the constructor finds the name EditText and the sex and
 * birthday TextViews in the given root view by id and assigns them to the fragment's
 * package-visible fields. unbind clears those fields and the target again.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class CompileBabyInfo_ViewBinding<T extends CompileBabyInfo> implements Unbinder {
  protected T target;

  @UiThread
  public CompileBabyInfo_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.fr_compile_babyinfo_name, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.fr_compile_babyinfo_sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.fr_compile_babyinfo_birthday, "field 'birthday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.sex = null;
    target.birthday = null;

    this.target = null;
  }
}

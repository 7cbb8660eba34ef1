/*
 * Looks up the six views of ConfirmTeacherFragment by id and assigns them to its fields, failing
 * if any is missing or of another type. unbind sets all six fields and the target to null, and
 * calling it a second time throws.
 */
package com.welbera.cicada.business.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ConfirmTeacherFragment_ViewBinding<T extends ConfirmTeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmTeacherFragment_ViewBinding(T target, View source) {
    this.target = target;
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.confirmteacherinfo_name, "field 'teacherName'", TextView.class);
    target.teacherSex = Utils.findRequiredViewAsType(source, R.id.confirmteacherinfo_sex, "field 'teacherSex'", TextView.class);
    target.teacherJob = Utils.findRequiredViewAsType(source, R.id.confirmteacherinfo_job, "field 'teacherJob'", TextView.class);
    target.teacherSchool = Utils.findRequiredViewAsType(source, R.id.confirmteacherinfo_school, "field 'teacherSchool'", TextView.class);
    target.teacherClass = Utils.findRequiredViewAsType(source, R.id.confirmteacherinfo_class, "field 'teacherClass'", TextView.class);
    target.ll_class = Utils.findRequiredViewAsType(source, R.id.confirmteacherinfo_ll_class, "field 'll_class'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teacherName = null;
    target.teacherSex = null;
    target.teacherJob = null;
    target.teacherSchool = null;
    target.teacherClass = null;
    target.ll_class = null;

    this.target = null;
  }
}

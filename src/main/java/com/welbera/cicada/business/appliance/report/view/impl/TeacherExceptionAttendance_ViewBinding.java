/*
 * Butter Knife binding for TeacherExceptionAttendance: the constructor finds the swipe_target and
 * swipeToLoadLayout views in source and assigns them to the fragment's fields, failing if either
 * is absent or of another type. unbind clears those fields and the target.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;

public class TeacherExceptionAttendance_ViewBinding<T extends TeacherExceptionAttendance> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherExceptionAttendance_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}

/*
 * Connects PublishTeacherLeave's bound fields to views in the inflated layout and routes six of
 * them to its onClick. The constructor looks up each view by id, checks its type and stores it in
 * the fragment. For the clickable views it also keeps a reference here and sets a debouncing
 * listener. unbind reverses this by nulling the fragment's fields and detaching each listener, and
 * it can run once per binding.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PublishTeacherLeave_ViewBinding<T extends PublishTeacherLeave> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings were already
   * released.
   */
  protected T target;

  private View view2131690909;

  private View view2131690911;

  private View view2131690914;

  private View view2131690915;

  private View view2131690917;

  private View view2131690910;

  @UiThread
  public PublishTeacherLeave_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fr_leave_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_leave_back, "field 'back'", ImageView.class);
    view2131690909 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then forwards to the fragment's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_leave_selecttype, "field 'leaveType' and method 'onClick'");
    target.leaveType = Utils.castView(view, R.id.fr_leave_selecttype, "field 'leaveType'", TextView.class);
    view2131690911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reason and hour fields get no click listener; the fragment attaches text watchers to
    // them instead.
    target.content = Utils.findRequiredViewAsType(source, R.id.fr_leave_content, "field 'content'", EditText.class);
    target.content_Num = Utils.findRequiredViewAsType(source, R.id.fr_leave_num, "field 'content_Num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fr_leave_starttime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.fr_leave_starttime, "field 'tvStartTime'", TextView.class);
    view2131690914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_leave_endtime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.fr_leave_endtime, "field 'tvEndTime'", TextView.class);
    view2131690915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hour = Utils.findRequiredViewAsType(source, R.id.fr_leave_et_hour, "field 'hour'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_leave_selectleader, "field 'selectLeader' and method 'onClick'");
    target.selectLeader = Utils.castView(view, R.id.fr_leave_selectleader, "field 'selectLeader'", TextView.class);
    view2131690917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_leave_submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.fr_leave_submit, "field 'submit'", TextView.class);
    view2131690910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the views be released while the fragment object lives on.
    target.back = null;
    target.leaveType = null;
    target.content = null;
    target.content_Num = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.hour = null;
    target.selectLeader = null;
    target.submit = null;

    // Listeners are removed from the held views so they no longer call into the fragment.
    view2131690909.setOnClickListener(null);
    view2131690909 = null;
    view2131690911.setOnClickListener(null);
    view2131690911 = null;
    view2131690914.setOnClickListener(null);
    view2131690914 = null;
    view2131690915.setOnClickListener(null);
    view2131690915 = null;
    view2131690917.setOnClickListener(null);
    view2131690917 = null;
    view2131690910.setOnClickListener(null);
    view2131690910 = null;

    this.target = null;
  }
}

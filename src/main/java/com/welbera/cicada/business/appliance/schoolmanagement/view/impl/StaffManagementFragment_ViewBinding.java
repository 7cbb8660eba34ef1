package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds StaffManagementFragment's back button, add button and staff list, and sends the two
 * buttons' clicks to onClick. unbind() clears the fields and detaches the listeners.
 */
public class StaffManagementFragment_ViewBinding<T extends StaffManagementFragment> implements Unbinder {
  protected T target;

  private View backView;

  private View addStaffView;

  @UiThread
  public StaffManagementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.fr_staffmanagement_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_staffmanagement_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_staffmanagement_addstaff, "field 'addStaff' and method 'onClick'");
    target.addStaff = Utils.castView(view, R.id.fr_staffmanagement_addstaff, "field 'addStaff'", TextView.class);
    addStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_staffmanagement_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.addStaff = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    addStaffView.setOnClickListener(null);
    addStaffView = null;

    this.target = null;
  }
}

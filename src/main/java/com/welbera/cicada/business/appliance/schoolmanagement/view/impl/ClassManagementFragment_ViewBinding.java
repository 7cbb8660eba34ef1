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
 * Binds ClassManagementFragment's back button, class list and create button, and sends the two
 * buttons' clicks to onClick. unbind() clears the fields and detaches the listeners.
 */
public class ClassManagementFragment_ViewBinding<T extends ClassManagementFragment> implements Unbinder {
  protected T target;

  private View backView;

  private View createClassView;

  @UiThread
  public ClassManagementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.fr_classmanagement_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_classmanagement_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_classmanagement_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fr_classmanagement_createclass, "field 'createClass' and method 'onClick'");
    target.createClass = Utils.castView(view, R.id.fr_classmanagement_createclass, "field 'createClass'", TextView.class);
    createClassView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.recyclerView = null;
    target.createClass = null;

    backView.setOnClickListener(null);
    backView = null;
    createClassView.setOnClickListener(null);
    createClassView = null;

    this.target = null;
  }
}

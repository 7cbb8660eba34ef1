package com.welbera.cicada.business.about.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds AboutFragment's views and its click targets.
 */
public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View view2131690932;

  private View view2131690102;

  private View view2131690933;

  private View view2131690934;

  @UiThread
  public AboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The update button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    view2131690932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewService, "method 'onClick'");
    view2131690933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onClick'");
    view2131690934 = view;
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

    target.btnUpdate = null;
    target.tvVersionName = null;

    view2131690932.setOnClickListener(null);
    view2131690932 = null;
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
    view2131690933.setOnClickListener(null);
    view2131690933 = null;
    view2131690934.setOnClickListener(null);
    view2131690934 = null;

    this.target = null;
  }
}

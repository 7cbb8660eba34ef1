package com.welbera.cicada.business.verifybabyinfo.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds VerifybabyInfoFragment's name, birthday and gender fields; the confirm button, the two
 * pickers and the next row share onClick.
 */
public class VerifybabyInfoFragment_ViewBinding<T extends VerifybabyInfoFragment> implements Unbinder {
  protected T target;

  private View tvBithView;

  private View tvGenderView;

  private View tvSureView;

  private View nextView;

  @UiThread
  public VerifybabyInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bith, "field 'tvBith' and method 'onClick'");
    target.tvBith = Utils.castView(view, R.id.tv_bith, "field 'tvBith'", TextView.class);
    tvBithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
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

    target.etName = null;
    target.tvBith = null;
    target.tvGender = null;
    target.tvSure = null;

    tvBithView.setOnClickListener(null);
    tvBithView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}

package com.welbera.cicada.business.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds LoginActivity's annotated views and sends clicks on the checkbox, forget-password,
 * show-password, delete, back and next views to its onClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View ivCheckBoxView;

  private View ivDeleteView;

  private View ivNextView;

  private View tvForgetPwdView;

  private View tvShowPwdView;

  private View flBackView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'ivCheckBox' and method 'onClick'");
    target.ivCheckBox = Utils.castView(view, R.id.iv_checkbox, "field 'ivCheckBox'", ImageView.class);
    ivCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'onClick'");
    target.tvShowPwd = Utils.castView(view, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
    tvShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_userprotocol, "field 'tvUserProtocol'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.ll_userprotocol, "field 'llUserProtocol'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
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

    target.ivCheckBox = null;
    target.etAccount = null;
    target.etPwd = null;
    target.ivDelete = null;
    target.ivNext = null;
    target.tvForgetPwd = null;
    target.tvShowPwd = null;
    target.tvUserProtocol = null;
    target.llUserProtocol = null;
    target.scrollView = null;
    target.llRoot = null;

    ivCheckBoxView.setOnClickListener(null);
    ivCheckBoxView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvShowPwdView.setOnClickListener(null);
    tvShowPwdView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;

    this.target = null;
  }
}

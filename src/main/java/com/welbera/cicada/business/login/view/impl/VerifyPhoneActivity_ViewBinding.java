/*
 * Connects the nine view fields of a VerifyPhoneActivity to views in its layout and releases them
 * again. The constructor looks up each id in the source view with findRequiredViewAsType. That
 * call requires the view to exist and have the expected class, and the description string names
 * the field in the error. unbind sets every field back to null and clears target. A second call
 * then finds target null and throws IllegalStateException.
 */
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
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class VerifyPhoneActivity_ViewBinding<T extends VerifyPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking one of these ids fails here during binding
    // rather than later at first use of the field.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_et_verifycode, "field 'et_code'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_getverifycode, "field 'getCode'", TextView.class);
    target.verify = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_tv, "field 'verify'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_iv_checkbox, "field 'ivCheckBox'", ImageView.class);
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_tv_userprotocol, "field 'tvUserProtocol'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.act_verifyphone_ll_userprotocol, "field 'llUserProtocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_code = null;
    target.getCode = null;
    target.verify = null;
    target.scrollView = null;
    target.llRoot = null;
    target.ivCheckBox = null;
    target.tvUserProtocol = null;
    target.llUserProtocol = null;

    this.target = null;
  }
}

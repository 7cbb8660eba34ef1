/*
 * Binds the views of ResetPasswordActivity. The constructor finds each required id in source,
 * casts the view to the field's type and assigns it to the target; unbind nulls those fields and
 * the target. findRequiredViewAsType throws, naming the field, when a view is missing or has the
 * wrong type, so all six ids must exist in activity_resetpassword.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.resetpassword_scrollview, "field 'scrollView'", ScrollView.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.resetpassword_verifycode_tv_providetxt, "field 'titleInfo'", TextView.class);
    target.showHideTv = Utils.findRequiredViewAsType(source, R.id.resetpassword_printtxt, "field 'showHideTv'", TextView.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.resetpassword_et_password, "field 'et_Password'", EditText.class);
    target.completeIv = Utils.findRequiredViewAsType(source, R.id.resetpassword_complete_tv, "field 'completeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.scrollView = null;
    target.titleInfo = null;
    target.showHideTv = null;
    target.et_Password = null;
    target.completeIv = null;

    this.target = null;
  }
}

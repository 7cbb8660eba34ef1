/*
 * Binds the reset password fragment's three input fields and its confirm button to the fragment's
 * fields, in the form ButterKnife generates. Confirm taps go through a debouncing listener to the
 * fragment's no-argument onClick. unbind nulls the fields, detaches the listener and drops the
 * target, and it throws if called a second time.
 */
package com.welbera.cicada.business.setting.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ResetPasswordFragment_ViewBinding<T extends ResetPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener, which captures the fragment, from the same view.
   */
  private View sureView;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.oldpass = Utils.findRequiredViewAsType(source, R.id.fr_resetpassword_oldpass, "field 'oldpass'", EditText.class);
    target.newpass = Utils.findRequiredViewAsType(source, R.id.fr_resetpassword_newpass, "field 'newpass'", EditText.class);
    target.surePass = Utils.findRequiredViewAsType(source, R.id.fr_resetpassword_newpassagain, "field 'surePass'", EditText.class);
    // A missing id or a view of the wrong type throws here, with the field named in the message.
    sureView = Utils.findRequiredView(source, R.id.fr_resetpassword_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(sureView, R.id.fr_resetpassword_sure, "field 'sure'", Button.class);
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldpass = null;
    target.newpass = null;
    target.surePass = null;
    target.sure = null;

    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}

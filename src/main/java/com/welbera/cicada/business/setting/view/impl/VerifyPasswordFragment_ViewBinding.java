/*
 * Binds the fragment's title label, input field and verify button from the inflated view, and
 * routes button clicks to the fragment's onClick through a debouncing listener. unbind clears
 * those fields and the listener, and it can run only once.
 */
package com.welbera.cicada.business.setting.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class VerifyPasswordFragment_ViewBinding<T extends VerifyPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131690920;

  @UiThread
  public VerifyPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tit = Utils.findRequiredViewAsType(source, R.id.fr_verifyphone_tit, "field 'tit'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.fr_verifyphone_et_password, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_verifyphone_verify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = Utils.castView(view, R.id.fr_verifyphone_verify, "field 'btnVerify'", Button.class);
    view2131690920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tit = null;
    target.et_content = null;
    target.btnVerify = null;

    view2131690920.setOnClickListener(null);
    view2131690920 = null;

    this.target = null;
  }
}

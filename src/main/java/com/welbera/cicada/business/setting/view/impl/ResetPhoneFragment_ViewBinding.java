/*
 * Connects ResetPhoneFragment's four annotated fields to views found in the source layout. Clicks
 * on the get-code label and the complete button go to the fragment's onClick through debouncing
 * listeners. unbind reverses this by clearing the fields and detaching both listeners, and a
 * second unbind throws IllegalStateException.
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

public class ResetPhoneFragment_ViewBinding<T extends ResetPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the get-code label's listener.
   */
  private View view2131690805;

  /**
   * Kept so unbind can detach the complete button's listener.
   */
  private View view2131690807;

  @UiThread
  public ResetPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.fr_resetphone_et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the field and the listener; castView checks that the view is a
    // TextView.
    View view = Utils.findRequiredView(source, R.id.fr_resetphone_getverifycode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.fr_resetphone_getverifycode, "field 'getCode'", TextView.class);
    view2131690805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sms_code = Utils.findRequiredViewAsType(source, R.id.fr_resetphone_et_verifycode, "field 'sms_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_resetphone_complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.fr_resetphone_complete, "field 'complete'", Button.class);
    view2131690807 = view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.getCode = null;
    target.sms_code = null;
    target.complete = null;

    view2131690805.setOnClickListener(null);
    view2131690805 = null;
    view2131690807.setOnClickListener(null);
    view2131690807 = null;

    this.target = null;
  }
}

/*
 * Connects VerifyBabyConfirmInfoFragment to its inflated layout for Butter Knife. The constructor
 * finds each bound view in source by id and stores it in the target's fields. It gives the three
 * clickable views Butter Knife's debouncing listener, which forwards clicks to target.onClick.
 * Those three views are kept in the view2131691072, view2131690940 and view2131691076 fields so
 * that unbind can detach their listeners later. unbind clears every field, removes the listeners
 * and drops the target, and a second call throws.
 */
package com.welbera.cicada.business.verifybabyinfo.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class VerifyBabyConfirmInfoFragment_ViewBinding<T extends VerifyBabyConfirmInfoFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the tv_getVerifycode view, so unbind can remove its click listener.
   */
  private View view2131691072;

  /**
   * Holds the tv_sure view, for the same purpose.
   */
  private View view2131690940;

  /**
   * Holds the ll_relation view, which has a click listener but no field in the fragment.
   */
  private View view2131691076;

  @UiThread
  public VerifyBabyConfirmInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. The quoted text names the field
    // in that error.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.tv_pagenum, "field 'pageNum'", TextView.class);
    // Looked up as a plain View first, because the same instance is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_getVerifycode, "field 'tvGetVerifycode' and method 'onClick'");
    target.tvGetVerifycode = Utils.castView(view, R.id.tv_getVerifycode, "field 'tvGetVerifycode'", TextView.class);
    view2131691072 = view;
    // Debouncing ignores repeated clicks in quick succession, so a double tap does not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.childName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'childName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'className'", TextView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.tv_myname, "field 'myName'", TextView.class);
    target.etMyName = Utils.findRequiredViewAsType(source, R.id.et_my_name, "field 'etMyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131690940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_smsCode = Utils.findRequiredViewAsType(source, R.id.ll_get_sms_code, "field 'll_smsCode'", LinearLayout.class);
    target.ll_childInfo = Utils.findRequiredViewAsType(source, R.id.ll_child_info, "field 'll_childInfo'", LinearLayout.class);
    target.line_child = Utils.findRequiredViewAsType(source, R.id.line_child_name, "field 'line_child'", LinearLayout.class);
    // Bound without a cast, because the fragment declares this field as a plain View.
    target.line = Utils.findRequiredView(source, R.id.public_line, "field 'line'");
    // Only a click handler is attached; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_relation, "method 'onClick'");
    view2131691076 = view;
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
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTip = null;
    target.pageNum = null;
    target.tvGetVerifycode = null;
    target.etVerifyCode = null;
    target.tvRelation = null;
    target.childName = null;
    target.className = null;
    target.myName = null;
    target.etMyName = null;
    target.tvSure = null;
    target.ll_smsCode = null;
    target.ll_childInfo = null;
    target.line_child = null;
    target.line = null;

    // Removing the listeners stops these views from keeping the fragment reachable through target
    // after unbinding.
    view2131691072.setOnClickListener(null);
    view2131691072 = null;
    view2131690940.setOnClickListener(null);
    view2131690940 = null;
    view2131691076.setOnClickListener(null);
    view2131691076 = null;

    this.target = null;
  }
}

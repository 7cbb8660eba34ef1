/*
 * Binds the views of PerfectInfoActivity. The constructor looks up each id in source, casts the
 * view to the field's declared type and stores it in the target's package-private field. Seven
 * views are bound this way. unbind nulls the same seven fields and then the target.
 */
package com.welbera.cicada.business.login.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PerfectInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field in its message, if the id is
    // missing or the view has the wrong type. Every bound view must therefore exist in
    // activity_perfectinfo.
    target.setPhontTv = Utils.findRequiredViewAsType(source, R.id.perfectinfo_setphoto, "field 'setPhontTv'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.perfectinfo_photo, "field 'photo'", ImageView.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.perfectinfo_et_nickname, "field 'et_nickname'", EditText.class);
    target.cb_boy = Utils.findRequiredViewAsType(source, R.id.perfectinfo_checkbox_boy, "field 'cb_boy'", CheckBox.class);
    target.cb_girl = Utils.findRequiredViewAsType(source, R.id.perfectinfo_checkbox_girl, "field 'cb_girl'", CheckBox.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.perfectinfo_tv_complete, "field 'complete'", ImageView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.perfectinfo_ll_main, "field 'mainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: it clears this.target at the end, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setPhontTv = null;
    target.photo = null;
    target.et_nickname = null;
    target.cb_boy = null;
    target.cb_girl = null;
    target.complete = null;
    target.mainView = null;

    this.target = null;
  }
}

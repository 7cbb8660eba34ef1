/*
 * ButterKnife binding for PublishEnchashment. The constructor looks up each of the eleven
 * annotated views by id inside the source view, casts it to the field's type and stores it in the
 * fragment's package-private field. unbind sets every one of those fields back to null. A binding
 * instance can be unbound only once.
 */
package com.welbera.cicada.business.appliance.enchashment.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PublishEnchashment_ViewBinding<T extends PublishEnchashment> implements Unbinder {
  protected T target;

  @UiThread
  public PublishEnchashment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type; the quoted string names the field in that error.
    target.ll_chooseBank = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_ll_choosebank, "field 'll_chooseBank'", LinearLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_bank, "field 'bankName'", TextView.class);
    target.bankHinit = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_hint, "field 'bankHinit'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_getcode, "field 'getCode'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_sure, "field 'sure'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_notice, "field 'detail'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_tvcode, "field 'tvCode'", TextView.class);
    target.canApplyMoney = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_canapplymoney, "field 'canApplyMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_et_money, "field 'etMoney'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_code, "field 'etCode'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.fr_publish_enchashment_delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_chooseBank = null;
    target.bankName = null;
    target.bankHinit = null;
    target.getCode = null;
    target.sure = null;
    target.detail = null;
    target.tvCode = null;
    target.canApplyMoney = null;
    target.etMoney = null;
    target.etCode = null;
    target.delete = null;

    // Dropping the reference means the binding no longer holds the fragment after unbinding.
    this.target = null;
  }
}

/*
 * Binds the fragment's two annotated view fields. The constructor looks each id up in the source
 * view and casts it to the field's type, and unbind clears both fields and the target reference.
 */
package com.welbera.cicada.business.live.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class OpenTimeFragment_ViewBinding<T extends OpenTimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OpenTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has the wrong type; the string names
    // the field in that error.
    target.textViewCameraName = Utils.findRequiredViewAsType(source, R.id.textViewCameraName, "field 'textViewCameraName'", TextView.class);
    target.linearLayoutContent = Utils.findRequiredViewAsType(source, R.id.linearLayoutContent, "field 'linearLayoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewCameraName = null;
    target.linearLayoutContent = null;

    this.target = null;
  }
}

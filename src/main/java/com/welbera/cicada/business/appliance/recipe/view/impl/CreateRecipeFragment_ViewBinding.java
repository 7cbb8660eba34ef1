/*
 * Connects CreateRecipeFragment's annotated fields and click handler to the views of an inflated
 * layout, and disconnects them on unbind. The constructor looks up each view by id and assigns it
 * to the target's field. For the date, type and save views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, and keeps each of those views in a
 * field. unbind clears the target's fields, removes those listeners and drops the target, so it
 * may run only once per binding.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class CreateRecipeFragment_ViewBinding<T extends CreateRecipeFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the date, type and save views so that unbind can remove their click
   * listeners.
   */
  private View view2131690448;

  private View view2131690449;

  private View view2131690452;

  @UiThread
  public CreateRecipeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout,
    // and the quoted description names the field in that message.
    target.isDietSchool = Utils.findRequiredViewAsType(source, R.id.fr_createrecipe_isdietschool, "field 'isDietSchool'", TextView.class);
    View view;
    // Clickable views are found untyped first, so the same View can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.fr_createrecipe_choosedate, "field 'chooseDate' and method 'onClick'");
    target.chooseDate = Utils.castView(view, R.id.fr_createrecipe_choosedate, "field 'chooseDate'", TextView.class);
    view2131690448 = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_createrecipe_choosetype, "field 'chooseType' and method 'onClick'");
    target.chooseType = Utils.castView(view, R.id.fr_createrecipe_choosetype, "field 'chooseType'", TextView.class);
    view2131690449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.fr_createrecipe_et_name, "field 'etName'", EditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.fr_createrecipe_et_detail, "field 'etDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_createrecipe_save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.fr_createrecipe_save, "field 'save'", TextView.class);
    view2131690452 = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isDietSchool = null;
    target.chooseDate = null;
    target.chooseType = null;
    target.etName = null;
    target.etDetail = null;
    target.save = null;

    // Removing the listeners releases the anonymous classes that capture target.
    view2131690448.setOnClickListener(null);
    view2131690448 = null;
    view2131690449.setOnClickListener(null);
    view2131690449 = null;
    view2131690452.setOnClickListener(null);
    view2131690452 = null;

    // Cleared last, and this null is what makes a later unbind throw.
    this.target = null;
  }
}

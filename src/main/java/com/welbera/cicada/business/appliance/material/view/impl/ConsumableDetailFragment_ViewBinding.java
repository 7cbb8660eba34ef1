/*
 * Binds the views of a consumable-detail layout to a fragment's fields and sends clicks on four of
 * them (photo, txt, date, delete) to the fragment's one onClick method. The constructor finds each
 * view in the source view by id and assigns it to the target. unbind undoes this by nulling those
 * fields, removing the listeners and dropping the target, so it can run only once per binding.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ConsumableDetailFragment_ViewBinding<T extends ConsumableDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are already null.
   */
  private View photoView;

  private View txtView;

  private View dateView;

  private View deleteView;

  @UiThread
  public ConsumableDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameKey = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_name_key, "field 'nameKey'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_name, "field 'etName'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.fr_consumables_detail_photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.fr_consumables_detail_photo, "field 'photo'", ImageView.class);
    photoView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, and every
    // clickable view passes the clicked View to target.onClick so it can branch on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nunberKey = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_number_key, "field 'nunberKey'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_number, "field 'etNumber'", EditText.class);
    target.etSpec = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_spec, "field 'etSpec'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_unit, "field 'etUnit'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_price, "field 'etPrice'", EditText.class);
    // The local view variable is reused for each clickable view, after the previous one has been
    // stored in its own field.
    view = Utils.findRequiredView(source, R.id.fr_consumables_detail_txt, "field 'txt' and method 'onClick'");
    target.txt = Utils.castView(view, R.id.fr_consumables_detail_txt, "field 'txt'", TextView.class);
    txtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_consumables_detail_date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.fr_consumables_detail_date, "field 'date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.fr_consumables_detail_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_consumables_detail_delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.fr_consumables_detail_delete, "field 'delete'", TextView.class);
    deleteView = view;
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
    // A second unbind finds target null and throws instead of dereferencing the already-null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameKey = null;
    target.etName = null;
    target.photo = null;
    target.nunberKey = null;
    target.etNumber = null;
    target.etSpec = null;
    target.etUnit = null;
    target.etPrice = null;
    target.txt = null;
    target.date = null;
    target.etRemark = null;
    target.delete = null;

    // Removing the listeners drops the anonymous listeners, which keep a reference to the target.
    photoView.setOnClickListener(null);
    photoView = null;
    txtView.setOnClickListener(null);
    txtView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Cleared last, so that a later unbind call fails at the check above.
    this.target = null;
  }
}

/*
 * Connects MorningCheckFragment to its layout: it looks up five views by id and assigns them to
 * the fragment's fields, then routes clicks on the back and child-select views to the fragment's
 * onClick. The two clickable views are kept in fields so unbind can detach their listeners. unbind
 * clears every field it set and may run only once, since a second call throws.
 */
package com.welbera.cicada.business.morningcheck.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;

public class MorningCheckFragment_ViewBinding<T extends MorningCheckFragment> implements Unbinder {
  /**
   * Held until unbind; setting it to null there is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener attached in the constructor.
   */
  private View view2131690676;

  private View view2131690677;

  @UiThread
  public MorningCheckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string argument names the target field or method and is used in the error raised when
    // the id is missing from source.
    target.childName = Utils.findRequiredViewAsType(source, R.id.morning_check_child_name, "field 'childName'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.morning_check_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.morning_check_rv, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.morning_check_no_data, "field 'noData'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.morning_check_dateview, "field 'dateView'", FinanceDateViewYMD.class);
    view = Utils.findRequiredView(source, R.id.morning_check_back, "method 'onClick'");
    view2131690676 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so the back action fires once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morning_check_child_select, "method 'onClick'");
    view2131690677 = view;
    // Same handler as the back view; the fragment's onClick tells the two apart by view id.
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
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.childName = null;
    target.ivArrowDown = null;
    target.recyclerView = null;
    target.noData = null;
    target.dateView = null;

    // Listeners are detached before the references are dropped, since a null reference could no
    // longer be used to detach them.
    view2131690676.setOnClickListener(null);
    view2131690676 = null;
    view2131690677.setOnClickListener(null);
    view2131690677 = null;

    this.target = null;
  }
}

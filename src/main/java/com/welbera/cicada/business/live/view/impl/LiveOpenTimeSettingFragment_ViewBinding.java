/*
 * Binds LiveOpenTimeSettingFragment's tag layout, list view and add-time button from the inflated
 * layout. It routes clicks on that button to addTimeEvent through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. The button view is kept in its own field so unbind can remove
 * the click listener as well as null the fragment's fields.
 */
package com.welbera.cicada.business.live.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.taglayout.TagFlowLayout;

public class LiveOpenTimeSettingFragment_ViewBinding<T extends LiveOpenTimeSettingFragment> implements Unbinder {
  protected T target;

  private View addTimeBtnView;

  @UiThread
  public LiveOpenTimeSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.weekView = Utils.findRequiredViewAsType(source, R.id.tag_week_view, "field 'weekView'", TagFlowLayout.class);
    target.timeSettingListView = Utils.findRequiredViewAsType(source, R.id.lv_time_setting, "field 'timeSettingListView'", ListView.class);
    View view;
    // The button is looked up once as a plain View for the listener and then cast for the field,
    // so a single lookup serves both the field and the method binding.
    view = Utils.findRequiredView(source, R.id.btn_add_time, "field 'addTimeBtn' and method 'addTimeEvent'");
    target.addTimeBtn = Utils.castView(view, R.id.btn_add_time, "field 'addTimeBtn'", Button.class);
    addTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTimeEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekView = null;
    target.timeSettingListView = null;
    target.addTimeBtn = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // fragment.
    addTimeBtnView.setOnClickListener(null);
    addTimeBtnView = null;

    this.target = null;
  }
}

/*
 * ButterKnife view binding for MsgFragment. The constructor finds the recycler view, title bar and
 * publish button under the source view, stores them in the target's fields, and gives the publish
 * button a click listener that calls target.onClick(). unbind clears those fields, removes the
 * listener and drops the target, so a second unbind throws.
 */
package com.welbera.cicada.business.msg.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View mainMsgPublishView;

  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The Required lookups throw if the id is absent, and the quoted field name goes into the
    // error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_msg_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.main_msg_tile, "field 'topTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_msg_publish, "field 'mainMsgPublish' and method 'onClick'");
    target.mainMsgPublish = Utils.castView(view, R.id.main_msg_publish, "field 'mainMsgPublish'", TextView.class);
    mainMsgPublishView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so onClick
    // runs once per burst.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.topTitle = null;
    target.mainMsgPublish = null;

    mainMsgPublishView.setOnClickListener(null);
    mainMsgPublishView = null;

    this.target = null;
  }
}

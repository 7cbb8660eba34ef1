/*
 * Binds the person-center screen's views to fields of the activity passed in as target, and routes
 * taps on four of those views to its single onClick method. The constructor must run on the UI
 * thread with a source view that holds every listed id. unbind reverses that work exactly once: it
 * nulls the fields, removes the click listeners and releases the target, and a second call throws.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;

public class PersonCenterActivity_ViewBinding<T extends com.welbera.cicada.business.contact.view.impl.PersonCenterActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * This and the next three fields keep the clickable views so that unbind can detach their
   * listeners. Three of them are also stored on the target, and one exists only here.
   */
  private View view2131689684;

  private View view2131689685;

  private View view2131689686;

  private View view2131689682;

  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.personcenter_topiv, "field 'topBg'", ImageView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.personcenter_personpic, "field 'userPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personcenter_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = Utils.castView(view, R.id.personcenter_call, "field 'ivCall'", ImageView.class);
    view2131689684 = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // onClick never runs twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personcenter_centerview, "field 'centerImage' and method 'onClick'");
    target.centerImage = Utils.castView(view, R.id.personcenter_centerview, "field 'centerImage'", ImageView.class);
    view2131689685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personcenter_sendmsg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = Utils.castView(view, R.id.personcenter_sendmsg, "field 'sendMsg'", ImageView.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.personcenter_personname, "field 'userName'", TextView.class);
    target.userJob = Utils.findRequiredViewAsType(source, R.id.personcenter_personjiaose, "field 'userJob'", TextView.class);
    target.rl_callandsms = Utils.findRequiredViewAsType(source, R.id.personcenter_rl_callandsms, "field 'rl_callandsms'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.personcenter_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noDataTv'", TextView.class);
    // The back view is bound only for its click and gets no field on the target, so the stored
    // view reference is the only way to reach it later.
    view = Utils.findRequiredView(source, R.id.personcenter_back, "method 'onClick'");
    view2131689682 = view;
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
    // A local copy is taken so that the null check and the field clearing below all work on the
    // same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.topBg = null;
    target.userPic = null;
    target.ivCall = null;
    target.centerImage = null;
    target.sendMsg = null;
    target.userName = null;
    target.userJob = null;
    target.rl_callandsms = null;
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.llNoMoreData = null;
    target.noDataTv = null;

    // Listeners are removed as well, because each anonymous listener holds the target and would
    // keep the activity reachable through the views.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689685.setOnClickListener(null);
    view2131689685 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;

    this.target = null;
  }
}

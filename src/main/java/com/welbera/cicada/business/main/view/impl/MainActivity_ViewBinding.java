/*
 * Connects MainActivity's tab-bar views to its fields and sends tab clicks to its onClick handler.
 * The constructor looks up each view under source by resource id, assigns thirteen fields on
 * target, and attaches click listeners to five tab containers. unbind later undoes all of this.
 * The binding keeps target and the five clicked views between those two calls, so unbind must run
 * once, after construction.
 */
package com.welbera.cicada.business.main.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The five clicked views are kept so unbind can detach their listeners. Of these, only the fresh
   * tab container is also stored in a field on target.
   */
  private View view2131689885;

  private View view2131689888;

  private View view2131689892;

  private View view2131689895;

  private View view2131689898;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error message.
    target.ivTabMsg = Utils.findRequiredViewAsType(source, R.id.iv_tab_msg, "field 'ivTabMsg'", ImageView.class);
    target.tvTabMsg = Utils.findRequiredViewAsType(source, R.id.tv_tab_msg, "field 'tvTabMsg'", TextView.class);
    target.ivTabApp = Utils.findRequiredViewAsType(source, R.id.iv_tab_app, "field 'ivTabApp'", ImageView.class);
    target.tvTabApp = Utils.findRequiredViewAsType(source, R.id.tv_tab_app, "field 'tvTabApp'", TextView.class);
    target.tvTabContact = Utils.findRequiredViewAsType(source, R.id.tv_tab_contact, "field 'tvTabContact'", TextView.class);
    target.tvTabMe = Utils.findRequiredViewAsType(source, R.id.tv_tab_me, "field 'tvTabMe'", TextView.class);
    target.ivTabContact = Utils.findRequiredViewAsType(source, R.id.iv_tab_contact, "field 'ivTabContact'", ImageView.class);
    target.ivTabMe = Utils.findRequiredViewAsType(source, R.id.iv_tab_me, "field 'ivTabMe'", ImageView.class);
    target.tvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewPager'", ViewPager.class);
    target.ivTabFresh = Utils.findRequiredViewAsType(source, R.id.iv_tab_fresh, "field 'ivTabFresh'", ImageView.class);
    target.tvTabFresh = Utils.findRequiredViewAsType(source, R.id.tv_tab_fresh, "field 'tvTabFresh'", TextView.class);
    // The fresh tab container is needed both as a field and as a click source, so it is found
    // once, cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_tab_fresh, "field 'rlTabFresh' and method 'onClick'");
    target.rlTabFresh = Utils.castView(view, R.id.rl_tab_fresh, "field 'rlTabFresh'", RelativeLayout.class);
    view2131689885 = view;
    // The debouncing listener drops rapid repeat clicks. It passes the tapped view on, so one
    // onClick handler on target serves all five tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining tab containers are looked up only to receive clicks, and no field on target
    // holds them.
    view = Utils.findRequiredView(source, R.id.rl_tab_msg, "method 'onClick'");
    view2131689888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_app, "method 'onClick'");
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_contact, "method 'onClick'");
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_me, "method 'onClick'");
    view2131689898 = view;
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
    // A second call fails here rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.ivTabMsg = null;
    target.tvTabMsg = null;
    target.ivTabApp = null;
    target.tvTabApp = null;
    target.tvTabContact = null;
    target.tvTabMe = null;
    target.ivTabContact = null;
    target.ivTabMe = null;
    target.tvUnreadMsg = null;
    target.homeViewPager = null;
    target.ivTabFresh = null;
    target.tvTabFresh = null;
    target.rlTabFresh = null;

    // Removing each listener drops the view's path back to target through the anonymous listener.
    view2131689885.setOnClickListener(null);
    view2131689885 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689898.setOnClickListener(null);
    view2131689898 = null;

    // This is cleared last, so the null check above guards any later call.
    this.target = null;
  }
}

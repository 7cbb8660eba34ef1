/*
 * Connects MineInfoFragment's annotated view fields and its onClick handler to a root view. The
 * constructor looks up each required view by ID, casts it and stores it on the target. For the
 * four clickable views, it also installs a listener that forwards to target.onClick and keeps the
 * view so unbind can detach that listener. unbind clears every field and the target, and a second
 * call throws IllegalStateException.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * T lets the same binding serve MineInfoFragment or any subclass of it.
 */
public class MineInfoFragment_ViewBinding<T extends MineInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view, so unbind can remove its listener.
   */
  private View view2131690662;

  private View view2131690663;

  private View view2131690664;

  private View view2131690669;

  @UiThread
  public MineInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is quoted in the exception thrown when the ID is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.fr_mineinfo_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.fr_mineinfo_back, "field 'back'", ImageView.class);
    view2131690662 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mineinfo_userphoto, "field 'userPhoto' and method 'onClick'");
    target.userPhoto = Utils.castView(view, R.id.fr_mineinfo_userphoto, "field 'userPhoto'", ImageView.class);
    view2131690663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mineinfo_nickname, "field 'tvNickName' and method 'onClick'");
    target.tvNickName = Utils.castView(view, R.id.fr_mineinfo_nickname, "field 'tvNickName'", TextView.class);
    view2131690664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call. line stays a plain View,
    // so it needs no cast.
    target.name = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_name, "field 'name'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_llname, "field 'llName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_mineinfo_sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.fr_mineinfo_sex, "field 'sex'", TextView.class);
    view2131690669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSex = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_llsex, "field 'llSex'", LinearLayout.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_job, "field 'job'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_school, "field 'school'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_class, "field 'classTv'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_all, "field 'llAll'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.fr_mineinfo_nameline, "field 'line'");
    target.contactClient = Utils.findRequiredViewAsType(source, R.id.fr_mineinfo_contactclient, "field 'contactClient'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail loudly instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.userPhoto = null;
    target.tvNickName = null;
    target.name = null;
    target.llName = null;
    target.sex = null;
    target.llSex = null;
    target.job = null;
    target.school = null;
    target.classTv = null;
    target.llAll = null;
    target.line = null;
    target.contactClient = null;

    // Listeners are removed so the views no longer reference the target through the anonymous
    // listeners.
    view2131690662.setOnClickListener(null);
    view2131690662 = null;
    view2131690663.setOnClickListener(null);
    view2131690663 = null;
    view2131690664.setOnClickListener(null);
    view2131690664 = null;
    view2131690669.setOnClickListener(null);
    view2131690669 = null;

    this.target = null;
  }
}

package com.welbera.cicada.business.setting.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds SettingFragment's rows; the four clickable ones share the fragment's onClick.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View llAccountInfoView;

  private View llEvaluateUsView;

  private View tvCacheView;

  private View logoutView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_account_info, "field 'llAccountInfo' and method 'onClick'");
    target.llAccountInfo = Utils.castView(view, R.id.ll_account_info, "field 'llAccountInfo'", LinearLayout.class);
    llAccountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.tv_phone_rightiv, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluate_us, "field 'llEvaluateUs' and method 'onClick'");
    target.llEvaluateUs = Utils.castView(view, R.id.ll_evaluate_us, "field 'llEvaluateUs'", TextView.class);
    llEvaluateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onClick'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    tvCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.btn_logout, "field 'logout'", Button.class);
    logoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAccountInfo = null;
    target.tvPhone = null;
    target.iv_right = null;
    target.llEvaluateUs = null;
    target.tvCache = null;
    target.logout = null;

    llAccountInfoView.setOnClickListener(null);
    llAccountInfoView = null;
    llEvaluateUsView.setOnClickListener(null);
    llEvaluateUsView = null;
    tvCacheView.setOnClickListener(null);
    tvCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}

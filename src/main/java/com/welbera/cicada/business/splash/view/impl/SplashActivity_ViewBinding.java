package com.welbera.cicada.business.splash.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.ProgressWheel;

/**
 * Binds SplashActivity's views and the tap on the welcome image; unbind releases them.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View ivSplashView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressWheel.class);
    // The welcome image is both a bound field and the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.act_splash_iv, "field 'iv_splash' and method 'onClick'");
    target.iv_splash = Utils.castView(view, R.id.act_splash_iv, "field 'iv_splash'", ImageView.class);
    ivSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rlSplash'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.iv_splash = null;
    target.rlSplash = null;

    ivSplashView.setOnClickListener(null);
    ivSplashView = null;

    this.target = null;
  }
}

package com.welbera.cicada.hybrid.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.AppWebView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * Binds HybridFragment's web view, pull-to-refresh layout, header, load-failure view and
 * progress bar.
 */
public class HybridFragment_ViewBinding<T extends HybridFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HybridFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", AppWebView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.header = Utils.findRequiredView(source, R.id.header_view, "field 'header'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.loadFailView = Utils.findRequiredViewAsType(source, R.id.ll_load_fail_view, "field 'loadFailView'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadBtn'", Button.class);
    target.ProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'ProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.header = null;
    target.mainLayout = null;
    target.loadFailView = null;
    target.reloadBtn = null;
    target.ProgressBar = null;

    this.target = null;
  }
}

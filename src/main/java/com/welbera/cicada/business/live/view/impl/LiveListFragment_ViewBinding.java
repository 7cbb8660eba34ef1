package com.welbera.cicada.business.live.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

/**
 * Binds LiveListFragment's camera list, its refresh parts, the no-permission panels and the two
 * buttons that share onClick.
 */
public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
  protected T target;

  private View tvSettingTimeView;

  private View tvOpenLiveView;

  @UiThread
  public LiveListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", LoadMoreFooterView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_time, "field 'tvSettingTime' and method 'onClick'");
    target.tvSettingTime = Utils.castView(view, R.id.tv_setting_time, "field 'tvSettingTime'", TextView.class);
    tvSettingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llLiveNoPermissionMaster = Utils.findRequiredViewAsType(source, R.id.ll_live_no_permission_master, "field 'llLiveNoPermissionMaster'", LinearLayout.class);
    target.llLiveNoPermissionParent = Utils.findRequiredViewAsType(source, R.id.ll_live_no_permission_parent, "field 'llLiveNoPermissionParent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
    target.tvLiveNoPermissionParentTip = Utils.findRequiredViewAsType(source, R.id.tv_live_no_permission_parent_tip, "field 'tvLiveNoPermissionParentTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_live, "field 'tvOpenLive' and method 'onClick'");
    target.tvOpenLive = Utils.castView(view, R.id.tv_open_live, "field 'tvOpenLive'", TextView.class);
    tvOpenLiveView = view;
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

    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.refreshHeaderView = null;
    target.loadMoreFooterView = null;
    target.tvSettingTime = null;
    target.tvNoData = null;
    target.llLiveNoPermissionMaster = null;
    target.llLiveNoPermissionParent = null;
    target.llContent = null;
    target.llNoMoreData = null;
    target.tvLiveNoPermissionParentTip = null;
    target.tvOpenLive = null;

    tvSettingTimeView.setOnClickListener(null);
    tvSettingTimeView = null;
    tvOpenLiveView.setOnClickListener(null);
    tvOpenLiveView = null;

    this.target = null;
  }
}

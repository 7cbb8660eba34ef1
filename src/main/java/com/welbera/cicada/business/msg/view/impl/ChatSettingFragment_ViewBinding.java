package com.welbera.cicada.business.msg.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;
import com.welbera.cicada.ui.view.CustomSwitchButton;

/**
 * Binds ChatSettingFragment's do-not-disturb switch and sends taps on the clear-history and
 * search-history rows to its onClick.
 */
public class ChatSettingFragment_ViewBinding<T extends ChatSettingFragment> implements Unbinder {
  protected T target;

  private View llClearCacheView;

  private View llSearchChatView;

  @UiThread
  public ChatSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.switchButtonNewMessage = Utils.findRequiredViewAsType(source, R.id.switchButtonNewMessage, "field 'switchButtonNewMessage'", CustomSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_chat, "method 'onClick'");
    llSearchChatView = view;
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

    target.switchButtonNewMessage = null;

    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llSearchChatView.setOnClickListener(null);
    llSearchChatView = null;

    this.target = null;
  }
}

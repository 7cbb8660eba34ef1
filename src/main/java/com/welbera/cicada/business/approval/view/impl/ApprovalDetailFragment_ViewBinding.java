package com.welbera.cicada.business.approval.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds ApprovalDetailFragment's two lists, their dividers, the total and the approve button.
 */
public class ApprovalDetailFragment_ViewBinding<T extends ApprovalDetailFragment> implements Unbinder {
  protected T target;

  private View btnApprovalView;

  @UiThread
  public ApprovalDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topRv = Utils.findRequiredViewAsType(source, R.id.fr_approval_detail_toprv, "field 'topRv'", RecyclerView.class);
    target.bottomRv = Utils.findRequiredViewAsType(source, R.id.fr_approval_detail_bottomrv, "field 'bottomRv'", RecyclerView.class);
    target.centerLine = Utils.findRequiredView(source, R.id.fr_approval_detail_centerdiver, "field 'centerLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.fr_approval_detail_bottomline, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.fr_approval_detail_btn_approval, "field 'btnApproval' and method 'onClick'");
    target.btnApproval = Utils.castView(view, R.id.fr_approval_detail_btn_approval, "field 'btnApproval'", TextView.class);
    btnApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.fr_approval_detail_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRv = null;
    target.bottomRv = null;
    target.centerLine = null;
    target.bottomLine = null;
    target.btnApproval = null;
    target.tvTotal = null;

    btnApprovalView.setOnClickListener(null);
    btnApprovalView = null;

    this.target = null;
  }
}

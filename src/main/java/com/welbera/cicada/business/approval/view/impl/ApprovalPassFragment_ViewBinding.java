/*
 * Attaches five views of an approval list layout to the fields of an ApprovalPassFragment, and
 * later detaches them. The constructor finds each id in the source view and casts it to the
 * field's type. unbind sets those fields back to null. Bind and unbind are a pair: unbind may run
 * only once after the constructor, because a second call finds the target already null and throws.
 */
package com.welbera.cicada.business.approval.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;

public class ApprovalPassFragment_ViewBinding<T extends ApprovalPassFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ApprovalPassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing from the
    // layout or the view has a different class.
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", RefreshHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.fr_approval_nodata, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly here instead of silently writing nulls into a fragment that
    // is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshHeader = null;
    target.recyclerView = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.noData = null;

    // Cleared last so that the check above catches any later call.
    this.target = null;
  }
}

/*
 * Binds the views of a HasAndPlanChargeFragment from an inflated layout into its fields, and later
 * clears them. The constructor looks up eight views by resource id and assigns each one to the
 * matching target field; the ButterKnife lookup fails with an exception if a view is missing or
 * has the wrong type. unbind nulls the same eight fields and drops the target reference, so a
 * second unbind throws.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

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

public class HasAndPlanChargeFragment_ViewBinding<T extends HasAndPlanChargeFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HasAndPlanChargeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name lets a failed lookup report which binding could not be satisfied.
    target.payRemind = Utils.findRequiredViewAsType(source, R.id.fr_hasplancharge_payremind, "field 'payRemind'", TextView.class);
    target.leftTop = Utils.findRequiredViewAsType(source, R.id.fr_hasplancharge_lefttop_num, "field 'leftTop'", TextView.class);
    target.rightTop = Utils.findRequiredViewAsType(source, R.id.fr_hasplancharge_righttop_num, "field 'rightTop'", TextView.class);
    target.leftBottom = Utils.findRequiredViewAsType(source, R.id.fr_hasplancharge_leftbottom_num, "field 'leftBottom'", TextView.class);
    target.rightBottom = Utils.findRequiredViewAsType(source, R.id.fr_hasplancharge_rightbottom_num, "field 'rightBottom'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_hasplancharge_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.payRemind = null;
    target.leftTop = null;
    target.rightTop = null;
    target.leftBottom = null;
    target.rightBottom = null;
    target.recyclerView = null;
    target.loadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Dropping the reference is what makes a repeated unbind hit the exception above instead of
    // quietly nulling the fields again.
    this.target = null;
  }
}

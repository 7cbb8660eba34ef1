/*
 * Attaches the views of the leave detail layout to a LeaveRequestDetailFragment and routes taps on
 * its yes and no buttons to the fragment's onClick. The constructor finds and casts every view and
 * keeps the two clickable views in fields. unbind uses those fields to detach the listeners, then
 * nulls every fragment field. Construction and unbind are a pair, and unbind may run only once.
 */
package com.welbera.cicada.business.approval.view.impl;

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

public class LeaveRequestDetailFragment_ViewBinding<T extends LeaveRequestDetailFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the refuse button view so that unbind can remove its listener.
   */
  private View view2131690596;

  /**
   * Keeps the approve button view for the same reason.
   */
  private View view2131690597;

  @UiThread
  public LeaveRequestDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.userPic = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_pic, "field 'userPic'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_name, "field 'userName'", TextView.class);
    target.approvalStatus = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_status, "field 'approvalStatus'", ImageView.class);
    target.leaveContent = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_content, "field 'leaveContent'", TextView.class);
    target.leaveType = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_leavetype, "field 'leaveType'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_starttime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_endtime, "field 'endTime'", TextView.class);
    target.leaveLength = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_leavelength, "field 'leaveLength'", TextView.class);
    target.approveLeader = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_approveleader, "field 'approveLeader'", TextView.class);
    target.ll_approveLeader = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_ll_approveleader, "field 'll_approveLeader'", LinearLayout.class);
    target.approvelDate = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_approveldate, "field 'approvelDate'", TextView.class);
    target.ll_approveldate = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_ll_approveldate, "field 'll_approveldate'", LinearLayout.class);
    // The raw View is kept for the listener while the field receives it cast to TextView. The
    // description names both the field and the method in the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.fr_approvaldetail_no, "field 'tv_no' and method 'onClick'");
    target.tv_no = Utils.castView(view, R.id.fr_approvaldetail_no, "field 'tv_no'", TextView.class);
    view2131690596 = view;
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs, so a
    // quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_approvaldetail_yes, "field 'tv_yes' and method 'onClick'");
    target.tv_yes = Utils.castView(view, R.id.fr_approvaldetail_yes, "field 'tv_yes'", TextView.class);
    view2131690597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottomBtn = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_bottombtn, "field 'll_bottomBtn'", LinearLayout.class);
    target.ll_leavetype = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_ll_leavetype, "field 'll_leavetype'", LinearLayout.class);
    target.ll_starttime = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_ll_starttime, "field 'll_starttime'", LinearLayout.class);
    target.ll_endTime = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_ll_endtime, "field 'll_endTime'", LinearLayout.class);
    target.ll_leavelength = Utils.findRequiredViewAsType(source, R.id.fr_approvaldetail_ll_leavelength, "field 'll_leavelength'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPic = null;
    target.userName = null;
    target.approvalStatus = null;
    target.leaveContent = null;
    target.leaveType = null;
    target.startTime = null;
    target.endTime = null;
    target.leaveLength = null;
    target.approveLeader = null;
    target.ll_approveLeader = null;
    target.approvelDate = null;
    target.ll_approveldate = null;
    target.tv_no = null;
    target.tv_yes = null;
    target.ll_bottomBtn = null;
    target.ll_leavetype = null;
    target.ll_starttime = null;
    target.ll_endTime = null;
    target.ll_leavelength = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous classes.
    view2131690596.setOnClickListener(null);
    view2131690596 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;

    // Cleared last so that the check above rejects any later call.
    this.target = null;
  }
}

package com.welbera.cicada.business.approval.view.impl;

import com.welbera.cicada.Protocol.CompontentActivity;

/**
 * 待我审批 (from 0, the default) or 我发起的 (from 2): the same list screen as ApprovalPassFragment,
 * on its own through "yxb://wait_pass_approve" or as a page of ApprovalFragment. Views are bound by
 * ApprovalPassFragment's binding, which ButterKnife finds through the superclass.
 */
public class ApprovalListFragment extends ApprovalPassFragment {

    @Override
    protected void InitView() {
        super.InitView();
        // Opened on its own the screen names itself; as a page the tab carries the name.
        if (getParentFragment() == null && getActivity() instanceof CompontentActivity) {
            ((CompontentActivity) getActivity()).setViewTitle(FROM_MY_REQUEST == from ? "我发起的" : "待我审批");
        }
    }

    @Override
    protected int defaultFrom() {
        return FROM_WAIT_APPROVAL;
    }
}

/*
 * Callbacks the approval detail screen receives: one for each kind of fetched detail, one for
 * failures carrying a server error code and message, and one for each kind of approval result.
 */
package com.welbera.cicada.business.approval.view;

import com.welbera.cicada.business.approval.domain.ApprovalDetail;
import com.welbera.cicada.business.approval.domain.LeaveDetailInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ApprovalDetailView extends IBaseView {

    /**
     * 获取详情成功
     * @param info 详情
     */
    void getApprovalDetailSuccess(ApprovalDetail info);
    void getLeaveDetailSuccess(LeaveDetailInfo info);

    /**
     * 获取详情失败
     */
    void Faild(String errorCode, String errorMessage);

    /**
     * 审批操作成功
     */
    void approvalSuccess(ApprovalDetail info);
    void approvalLeaveSuccess();
}

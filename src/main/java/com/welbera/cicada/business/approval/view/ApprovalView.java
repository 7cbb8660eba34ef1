/*
 * Callbacks for an approval list screen: either a loaded list of ApprovalInfo or a failure with no
 * details.
 */
package com.welbera.cicada.business.approval.view;

import com.welbera.cicada.business.approval.domain.ApprovalInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ApprovalView extends IBaseView {
    /**
     * 获取申请列表成功
     */
    void getApprovalListSuccess(List<ApprovalInfo> info);

    /**
     * 获取审批列表失败
     */
    void Faild();
}

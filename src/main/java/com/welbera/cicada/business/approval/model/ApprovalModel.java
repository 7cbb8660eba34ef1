/*
 * Declares the Retrofit endpoints for approvals. Each method POSTs the given Request as the body
 * and returns an RxJava Observable of the parsed response. Three calls fetch the submitted,
 * pending and processed lists, two post an approval result and two fetch a detail.
 */
package com.welbera.cicada.business.approval.model;

import com.welbera.cicada.business.approval.domain.ApprovalDetail;
import com.welbera.cicada.business.approval.domain.BaseApproval;
import com.welbera.cicada.business.approval.domain.LeaveDetailInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Two paths are each bound twice with different response types: postApproveResult yields
 * ApprovalDetail or ResponseEmpty, and detail yields ApprovalDetail or LeaveDetailInfo. The caller
 * picks the method that matches the body it expects.
 */
public interface ApprovalModel {

    /**
     * 获取申请单列表
     */
    @POST("/kidscare/approve/v2/myCommitApproveList")
    Observable<BaseApproval> getMyApprovalList(@Body Request request);

    /**
     * 获取未审批列表
     */
    @POST("/kidscare/approve/v2/myTodoList")
    Observable<BaseApproval> getWaitApprovalList(@Body Request request);

    /**
     * 获取已审批列表
     */
    @POST("/kidscare/approve/v2/myProcessedList")
    Observable<BaseApproval> getHasApprovalList(@Body Request request);


    /**
     * 提交审批结果
     */
    @POST("/kidscare/approve/v2/postApproveResult")
    Observable<ApprovalDetail> approval(@Body Request request);

    /**
     * 审批请假
     */
    @POST("/kidscare/approve/v2/postApproveResult")
    Observable<ResponseEmpty> approvalLeave(@Body Request request);

    /**
     * 审批详情
     */
    @POST("/kidscare/approve/v2/detail")
    Observable<ApprovalDetail> getApprovalDetail(@Body Request request);

    /**
     * 请假详情
     */
    @POST("/kidscare/approve/v2/detail")
    Observable<LeaveDetailInfo> getLeaveRequestDetail(@Body Request request);

}

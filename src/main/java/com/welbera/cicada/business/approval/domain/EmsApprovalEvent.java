package com.welbera.cicada.business.approval.domain;

/**
 * 审批事件
 */
public class EmsApprovalEvent  {
}

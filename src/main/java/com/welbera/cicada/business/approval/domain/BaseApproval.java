package com.welbera.cicada.business.approval.domain;

import java.util.List;

/**
 * One page of an approval list; rows stays null when the answer has none.
 */
public class BaseApproval {

    private List<ApprovalInfo> rows;

    public List<ApprovalInfo> getRows() {
        return rows;
    }

    public void setRows(List<ApprovalInfo> rows) {
        this.rows = rows;
    }
}

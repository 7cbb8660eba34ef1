/*
 * Wraps one list of RefundItem; the accessors are named refundItem, so JavaBeans tools see that
 * property rather than listRefundItem.
 */
package com.welbera.cicada.business.approval.domain;

import java.util.List;

public class LeaveSettlement {

    private List<RefundItem> listRefundItem;

    public List<RefundItem> getRefundItem() {
        return listRefundItem;
    }

    public void setRefundItem(List<RefundItem> refundItem) {
        this.listRefundItem = refundItem;
    }
}

package com.welbera.cicada.business.paymentRemind.domain;

import java.util.List;

/**
 * A child's unpaid orders as the parent sees them: the child, the school, the child's classes and
 * the orders themselves. The lists stay null when the answer omits them.
 */
public class PaymentOrdersInfo {

    private String childName;

    private String schoolName;

    private List<String> classNames;

    private List<PaymentOrder> payOrders;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }

    public List<PaymentOrder> getPayOrders() {
        return payOrders;
    }

    public void setPayOrders(List<PaymentOrder> payOrders) {
        this.payOrders = payOrders;
    }
}

package com.welbera.startup.common.domain;

import java.io.Serializable;

/**
 * The user's identity in the current school, as returned with the login: customerType tells
 * parents (0, 1) from staff, roleType the staff member's role.
 */
public class LiteUserContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private int customerType;
    private int roleType;

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}

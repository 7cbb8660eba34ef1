/*
 * Message object that carries one RoleInfo, set at construction and replaceable through
 * setRoleInfo.
 */
package com.welbera.cicada.business.contact.domain;

public class EMsgSelectedRole {
    public EMsgSelectedRole(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
    RoleInfo roleInfo;

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}

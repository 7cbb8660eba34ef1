package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.business.contact.domain.RoleInfo;

/**
 * Stored copy of a job role (table BASE_ROLE_INFO, see BaseRoleInfoDao). The key is the server's
 * role id (column ROLE_ID), so storing the same role again replaces the row; a role without id
 * gets a row id on insert.
 */
public class BaseRoleInfo {

    /**
     * 岗位id
     */
    private Long id;

    /**
     * 岗位名称
     */
    private String roleName;

    public BaseRoleInfo(Long id, String roleName) {
        this.id = id;
        this.roleName = roleName;
    }

    /**
     * A null source (a school entry without a role) leaves both fields null.
     */
    public BaseRoleInfo(RoleInfo roleInfo) {
        if (roleInfo != null) {
            this.id = roleInfo.getId();
            this.roleName = roleInfo.getRoleName();
        }
    }

    public BaseRoleInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}

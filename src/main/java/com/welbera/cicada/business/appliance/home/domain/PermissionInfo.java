package com.welbera.cicada.business.appliance.home.domain;

/**
 * 一个模块权限，存于表 BASE_PERMISSIONS（见 PermissionInfoDao）。moduleId is the table key;
 * id is the server's permission id, kept in the "permission_id" column.
 */
public class PermissionInfo {
    private long id;

    private Long moduleId;

    private String moduleUniqueKey;

    /**
     * 模块编码，如 analysis、childManage、teacherManage
     */
    private String moduleCode;

    private String moduleName;

    private long schoolId;

    public PermissionInfo() {
    }

    /**
     * Arguments in column order, as PermissionInfoDao reads a row.
     */
    public PermissionInfo(long id, Long moduleId, String moduleUniqueKey, String moduleCode, String moduleName, long schoolId) {
        this.id = id;
        this.moduleId = moduleId;
        this.moduleUniqueKey = moduleUniqueKey;
        this.moduleCode = moduleCode;
        this.moduleName = moduleName;
        this.schoolId = schoolId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleUniqueKey() {
        return moduleUniqueKey;
    }

    public void setModuleUniqueKey(String moduleUniqueKey) {
        this.moduleUniqueKey = moduleUniqueKey;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }
}

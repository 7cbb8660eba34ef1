package com.welbera.cicada.business.appliance.home.domain;

import java.util.List;

/**
 * 一所学校的权限与应用（myPermission 的一项）。The school id is copied onto every app and
 * permission row before they are stored.
 */
public class PermissionAndAppInfo {
    private long schoolId;
    private List<ApplianceInfo> myApps;//我的应用
    private List<PermissionInfo> modules;//有权限的模块

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public List<ApplianceInfo> getMyApps() {
        return myApps;
    }

    public void setMyApps(List<ApplianceInfo> myApps) {
        this.myApps = myApps;
    }

    public List<PermissionInfo> getModules() {
        return modules;
    }

    public void setModules(List<PermissionInfo> modules) {
        this.modules = modules;
    }
}

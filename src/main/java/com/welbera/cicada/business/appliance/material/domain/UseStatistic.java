package com.welbera.cicada.business.appliance.material.domain;

/**
 * 固定资产使用（归还）记录的一行：按班级、部门或人统计的数量。
 */
public class UseStatistic {
    private String className;
    private String departmentName;
    private String postUserName;//申请人
    private Double count;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }
}

package com.welbera.cicada.business.appliance.material.domain;

/**
 * 申购部门
 */
public class DeptInfo {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

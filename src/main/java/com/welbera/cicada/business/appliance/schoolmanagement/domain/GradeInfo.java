package com.welbera.cicada.business.appliance.schoolmanagement.domain;

/**
 * 年级，或班级规模（同一形状的两种列表）：id、名称及入园年份。
 */
public class GradeInfo {
    private Long id;
    private String name;
    private int entranceYear;//入园年份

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

    public int getEntranceYear() {
        return entranceYear;
    }

    public void setEntranceYear(int entranceYear) {
        this.entranceYear = entranceYear;
    }
}

package com.welbera.cicada.business.appliance.schoolmanagement.domain;

/**
 * 新建班级的结果：服务端分配的班级 id 及班级信息。
 */
public class ClassInfos {
    private Long classId;
    private String className;
    private String customName;//自定义名称
    private Integer entranceYear;//入园年份
    private Integer limitNum;//班级人数上限
    private GradeInfo grade;//所属年级

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public Integer getEntranceYear() {
        return entranceYear;
    }

    public void setEntranceYear(Integer entranceYear) {
        this.entranceYear = entranceYear;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public GradeInfo getGrade() {
        return grade;
    }

    public void setGrade(GradeInfo grade) {
        this.grade = grade;
    }
}

package com.welbera.cicada.business.contact_addteacher_child.domain;

import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.List;

/**
 * A school with its classes, as the class list call sends them.
 */
public class SchoolClassList {

    /**
     * 学校id
     */
    private Long schoolId;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 班级列表
     */
    private List<ClassInfo> classInfos;

    public SchoolClassList() {
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<ClassInfo> getClassInfos() {
        return classInfos;
    }

    public void setClassInfos(List<ClassInfo> classInfos) {
        this.classInfos = classInfos;
    }
}

package com.welbera.cicada.business.appliance.publish.domain;

import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import java.util.List;

/**
 * 一所学校的成员：老师列表按班级分组（classes），园长列表带学校信息（schoolInfo, masters）。
 */
public class AllMemberInfo {
    private String schoolName;
    private SchoolInfo schoolInfo;
    private List<SchoolClass> classes;
    private List<TeacherInfo> masters;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public List<SchoolClass> getClasses() {
        return classes;
    }

    public void setClasses(List<SchoolClass> classes) {
        this.classes = classes;
    }

    public List<TeacherInfo> getMasters() {
        return masters;
    }

    public void setMasters(List<TeacherInfo> masters) {
        this.masters = masters;
    }
}

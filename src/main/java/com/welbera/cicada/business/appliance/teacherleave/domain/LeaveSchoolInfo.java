package com.welbera.cicada.business.appliance.teacherleave.domain;

import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.List;

/**
 * 一所学校可选的审批人。The response gives the teachers per class (classes); the presenter
 * merges them into teachers, one entry per person.
 */
public class LeaveSchoolInfo {
    private Long schoolId;
    private String schoolName;
    private List<ClassInfo> classes;
    private List<TeacherInfo> teachers;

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

    public List<ClassInfo> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }
}

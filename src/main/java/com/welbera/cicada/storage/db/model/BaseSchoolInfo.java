package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.business.contact.domain.SchoolInfo;

/**
 * Stored copy of a school of the user's context (table BASE_SCHOOL_INFO, see BaseSchoolInfoDao).
 * id is the local row key, assigned on insert; schoolId is the server's id and is unique.
 */
public class BaseSchoolInfo {

    private Long id;

    /**
     * 学校id
     */
    private Long schoolId;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 学校图标
     */
    private String schoolIcon;

    /**
     * The user's role type in this school, copied from the school entry of the context.
     */
    private int roleType;

    public BaseSchoolInfo(Long id, Long schoolId, String schoolName, String schoolIcon, int roleType) {
        this.id = id;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.schoolIcon = schoolIcon;
        this.roleType = roleType;
    }

    /**
     * Copies the school's fields; id stays null so that the insert assigns it. A null source leaves
     * every field at its default.
     */
    public BaseSchoolInfo(SchoolInfo schoolInfo) {
        if (schoolInfo != null) {
            this.schoolId = schoolInfo.getSchoolId();
            this.schoolName = schoolInfo.getSchoolName();
            this.schoolIcon = schoolInfo.getSchoolIcon();
            this.roleType = schoolInfo.getRoleType();
        }
    }

    public BaseSchoolInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getSchoolIcon() {
        return schoolIcon;
    }

    public void setSchoolIcon(String schoolIcon) {
        this.schoolIcon = schoolIcon;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}

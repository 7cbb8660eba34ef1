package com.welbera.cicada.storage.db.model;

import com.welbera.cicada.business.contact.domain.ClassInfo;

/**
 * Stored copy of a class (table BASE_CLASS_INFO, see BaseClassInfoDao). One row per class id: a
 * class is linked to the school entry it was listed under (cscid) and to a child in it (cicid).
 */
public class BaseClassInfo {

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
     * 班级id
     */
    private Long classId;

    /**
     * Key of the school entry (BaseContextSchoolInfo) the class is listed under.
     */
    private Long cscid;

    /**
     * Id of the child (BaseChildInfo) the class is listed under.
     */
    private Long cicid;

    /**
     * 班级名称
     */
    private String className;

    /**
     * 班级自定义名称
     */
    private String customName;

    /**
     * 班级类型
     */
    private Integer classType;

    /**
     * 班级编号
     */
    private String classCode;

    /**
     * 班级图标
     */
    private String classIcon;

    /**
     * 年级id
     */
    private Long gradeId;

    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 群组id
     */
    private String groupId;

    /**
     * The user's role type in the class's school.
     */
    private int roleType;

    public BaseClassInfo(Long id, Long schoolId, String schoolName, Long classId, Long cscid, Long cicid, String className, String customName, Integer classType, String classCode, String classIcon, Long gradeId, String gradeName, String groupId, int roleType) {
        this.id = id;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.classId = classId;
        this.cscid = cscid;
        this.cicid = cicid;
        this.className = className;
        this.customName = customName;
        this.classType = classType;
        this.classCode = classCode;
        this.classIcon = classIcon;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.groupId = groupId;
        this.roleType = roleType;
    }

    /**
     * Copies the class's fields; id stays null so that the insert assigns it, and the links
     * (cscid, cicid) are set by the caller.
     */
    public BaseClassInfo(ClassInfo classInfo) {
        this.schoolId = classInfo.getSchoolId();
        this.schoolName = classInfo.getSchoolName();
        this.classId = classInfo.getClassId();
        this.className = classInfo.getClassName();
        this.customName = classInfo.getCustomName();
        this.gradeId = classInfo.getGradeId();
        this.gradeName = classInfo.getGradeName();
        this.roleType = classInfo.getRoleType();
    }

    public BaseClassInfo() {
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

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public Long getCscid() {
        return cscid;
    }

    public void setCscid(Long cscid) {
        this.cscid = cscid;
    }

    public Long getCicid() {
        return cicid;
    }

    public void setCicid(Long cicid) {
        this.cicid = cicid;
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

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }

    public Long getGradeId() {
        return gradeId;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}

package com.welbera.cicada.business.contact.domain;

import java.util.List;

/**
 * One row of the contact list. viewType says which kind: 0 a family (mine, or a relative's with
 * the children it holds), 1 a school, 2 a class of a school (or, with localExpandClass, the
 * "view all classes" row), 3 a member.
 */
public class BizContactInfo {

    private int viewType;

    /**
     * The shown name of family rows and of the "view all classes" row.
     */
    private String name;

    /**
     * The relative's child a family row stands for, when families are not grouped.
     */
    private ChildInfo childInfo;

    /**
     * The children of a relative family row (the one child of a row that is not grouped).
     */
    private List<Integer> childIds;

    private SchoolInfo schoolInfo;

    private ClassInfo classInfo;

    private ContextUserInfo userInfo;

    /**
     * Set on the class rows of the last school of the list.
     */
    private boolean localLastClass;

    /**
     * Set on the "view all classes" row that follows the first three classes of a school.
     */
    private boolean localExpandClass;

    public BizContactInfo(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }

    public List<Integer> getChildIds() {
        return childIds;
    }

    public void setChildIds(List<Integer> childIds) {
        this.childIds = childIds;
    }

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setLocalLastClass(boolean localLastClass) {
        this.localLastClass = localLastClass;
    }

    public boolean isLocalExpandClass() {
        return localExpandClass;
    }

    public void setLocalExpandClass(boolean localExpandClass) {
        this.localExpandClass = localExpandClass;
    }
}

/*
 * Holds one row of a school-and-class choosing list, tagged with an int view type that is stored
 * and returned unchanged. Each of the four constructors sets the view type plus one combination of
 * school, class, title and the chooseSchool flag. Reference fields it does not set stay null, and
 * booleans it does not set stay false. After construction every field can still be changed through
 * its setter.
 */
package com.welbera.cicada.business.contact_addteacher_child.domain;

import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

public class ChooseSchoolAndClassInfo {

    private int viewType;
    private SchoolInfo schoolInfo;
    private ClassInfo classInfo;
    private String title;
    /**
     * Starts false, so a new row is unselected whichever constructor builds it, until
     * setSelected(true) is called.
     */
    private boolean selected=false;
    private boolean chooseSchool;

    /**
     * Leaves schoolInfo and title null and chooseSchool false.
     */
    public ChooseSchoolAndClassInfo(int viewType, ClassInfo classInfo){
        this.viewType=viewType;
        this.classInfo=classInfo;
    }
    public ChooseSchoolAndClassInfo(int viewType, SchoolInfo schoolInfo, ClassInfo classInfo, boolean chooseSchool){
        this.viewType=viewType;
        this.schoolInfo=schoolInfo;
        this.classInfo=classInfo;
        this.chooseSchool=chooseSchool;
    }

    public ChooseSchoolAndClassInfo(int viewType, SchoolInfo schoolInfo,boolean chooseSchool) {
        this.viewType=viewType;
        this.schoolInfo=schoolInfo;
        this.chooseSchool=chooseSchool;
    }

    /**
     * Title-only row: school and class stay null and chooseSchool stays false.
     */
    public ChooseSchoolAndClassInfo(int viewType, String title) {
        this.viewType=viewType;
        this.title=title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChooseSchool() {
        return chooseSchool;
    }

    public void setChooseSchool(boolean chooseSchool) {
        this.chooseSchool = chooseSchool;
    }
}

/*
 * Plain data holder for a family: its children as ChildInfo entries, its members as
 * ContextUserInfo entries, and a boolean b. FamilyModel returns it from several of its calls, and
 * both lists stay null until they are set.
 */
package com.welbera.cicada.business.contact.domain;

import java.util.List;

public class FamilyInfo {
    private List<ChildInfo> childInfoList;
    private List<ContextUserInfo> familyMemberList;
    private boolean b;

    public List<ChildInfo> getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(List<ChildInfo> childInfoList) {
        this.childInfoList = childInfoList;
    }

    public List<ContextUserInfo> getFamilyMemberList() {
        return familyMemberList;
    }

    public void setFamilyMemberList(List<ContextUserInfo> familyMemberList) {
        this.familyMemberList = familyMemberList;
    }

    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }
}

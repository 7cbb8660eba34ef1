/*
 * Message object that pairs a remove-or-add flag for a teacher with that teacher's
 * ContextUserInfo. The flag-only constructor leaves the user info null until setUserInfo is
 * called, so consumers should not assume it is present.
 */
package com.welbera.cicada.business.contact.domain;

public class EMsgRemoveOrAddTeacher {
    boolean removeTeacher;
    ContextUserInfo userInfo;

    public EMsgRemoveOrAddTeacher(boolean removeTeacher, ContextUserInfo userInfo) {
        this.removeTeacher = removeTeacher;
        this.userInfo = userInfo;
    }

    public EMsgRemoveOrAddTeacher(boolean removeTeacher) {
        this.removeTeacher = removeTeacher;
    }

    public boolean isRemoveTeacher() {
        return removeTeacher;
    }

    public void setRemoveTeacher(boolean removeTeacher) {
        this.removeTeacher = removeTeacher;
    }

    public ContextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ContextUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

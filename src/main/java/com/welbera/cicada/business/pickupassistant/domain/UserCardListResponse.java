/*
 * Pairs two lists of AttendanceCardInfo, one for child cards and one for teacher cards. Both
 * fields start null and are filled only through the setters.
 */
package com.welbera.cicada.business.pickupassistant.domain;

import java.util.List;

public class UserCardListResponse {

    private List<AttendanceCardInfo> childCards;

    private List<AttendanceCardInfo> teacherCards;

    public List<AttendanceCardInfo> getChildCards() {
        return childCards;
    }

    public void setChildCards(List<AttendanceCardInfo> childCards) {
        this.childCards = childCards;
    }

    public List<AttendanceCardInfo> getTeacherCards() {
        return teacherCards;
    }

    public void setTeacherCards(List<AttendanceCardInfo> teacherCards) {
        this.teacherCards = teacherCards;
    }
}

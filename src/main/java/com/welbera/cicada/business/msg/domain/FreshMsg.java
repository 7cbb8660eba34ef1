package com.welbera.cicada.business.msg.domain;

/**
 * Body of a message in a school's news conversation ("school_" + school id), sent as JSON text.
 * Reminder type 14 is a new post in the school's news feed.
 */
public class FreshMsg {
    private int reminderType;
    private long schoolId;
    private String schoolName;

    public FreshMsg() {
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}

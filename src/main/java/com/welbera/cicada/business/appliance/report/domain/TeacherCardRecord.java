package com.welbera.cicada.business.appliance.report.domain;

import java.util.List;

/**
 * 一位老师当天的打卡记录；an empty list means the teacher has not clocked in.
 */
public class TeacherCardRecord {
    private String userName;
    private String userIcon;
    private List<CardRecordStatus> list;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public List<CardRecordStatus> getList() {
        return list;
    }

    public void setList(List<CardRecordStatus> list) {
        this.list = list;
    }
}

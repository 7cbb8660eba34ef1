package com.welbera.cicada.business.appliance.schoolnotice.domain;

import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.List;

/**
 * 校园通知的阅读情况：已读、未读的家长和老师人数，当前用户是否已确认，以及通知发往的班级。
 */
public class SchoolNoticeDetail {
    private int readChild;//已读家长数
    private int unReadChild;//未读家长数
    private int readTeacher;//已读老师数
    private int unReadTeacher;//未读老师数
    private boolean confirmStatus;//当前用户是否已确认
    private List<ClassInfo> classInfos;//发送的班级

    public int getReadChild() {
        return readChild;
    }

    public void setReadChild(int readChild) {
        this.readChild = readChild;
    }

    public int getUnReadChild() {
        return unReadChild;
    }

    public void setUnReadChild(int unReadChild) {
        this.unReadChild = unReadChild;
    }

    public int getReadTeacher() {
        return readTeacher;
    }

    public void setReadTeacher(int readTeacher) {
        this.readTeacher = readTeacher;
    }

    public int getUnReadTeacher() {
        return unReadTeacher;
    }

    public void setUnReadTeacher(int unReadTeacher) {
        this.unReadTeacher = unReadTeacher;
    }

    public boolean isConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(boolean confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public List<ClassInfo> getClassInfos() {
        return classInfos;
    }

    public void setClassInfos(List<ClassInfo> classInfos) {
        this.classInfos = classInfos;
    }
}

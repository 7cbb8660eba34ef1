/*
 * Holds the user id, names, avatar and class id that the chat layer needs for one user. It is
 * built field by field or copied from a contact-side ContextUserInfo. BizConversation reads the
 * nickname, name and icon from it to label a conversation.
 */
package com.welbera.cicada.business.msg.domain;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

/**
 * 环信所需的用户信息
 */
public class ChatUserInfo {
    private String zlUserId;
    private String zlUserName;
    private String zlUserNickName;
    private String zlUserIcon;
    private String classId;

    public ChatUserInfo(){

    }

    public ChatUserInfo(String zlUserId, String zlUserName, String zlUserNickName, String zlUserIcon, String classId){
        this.zlUserId = zlUserId;
        this.zlUserName = zlUserName;
        this.zlUserNickName = zlUserNickName;
        this.zlUserIcon = zlUserIcon;
        this.classId = classId;
    }

    /**
     * Copies the id, names and icon from the contact record, turning the id into a string with
     * String.valueOf. classId is not set here, so it stays null until setClassId is called.
     */
    public ChatUserInfo(ContextUserInfo userInfo){
        this.zlUserId = String.valueOf(userInfo.getUserId());
        this.zlUserName = userInfo.getUserName();
        this.zlUserNickName = userInfo.getUserNickName();
        this.zlUserIcon = userInfo.getUserIcon();
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getZlUserId() {
        return zlUserId;
    }

    public void setZlUserId(String zlUserId) {
        this.zlUserId = zlUserId;
    }

    public String getZlUserName() {
        return zlUserName;
    }

    public void setZlUserName(String zlUserName) {
        this.zlUserName = zlUserName;
    }

    public String getZlUserNickName() {
        return zlUserNickName;
    }

    public void setZlUserNickName(String zlUserNickName) {
        this.zlUserNickName = zlUserNickName;
    }

    public String getZlUserIcon() {
        return zlUserIcon;
    }

    public void setZlUserIcon(String zlUserIcon) {
        this.zlUserIcon = zlUserIcon;
    }
}

/*
 * Pairs a chat SDK conversation with the name and avatar shown for it in a list. The avatar is
 * either an icon URL string or a drawable resource id, depending on which constructor is used. The
 * unread count is not stored; it is read live from the wrapped EMConversation each time.
 */
package com.welbera.cicada.business.msg.domain;

import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;

public class BizConversation {
    private String conversationName; // 会话名称
    private String conversationIcon; // 会话头像
    /**
     * Drawable resource id. It stays 0 when one of the string-icon constructors is used, so only
     * one of the two avatar fields carries a value.
     */
    private int conversationRes; // 会话头像R
    private EMConversation conversation; // 环信会话属性

    public BizConversation(String conversationName, String conversationIcon, EMConversation conversation) {
        this.conversationName = conversationName;
        this.conversationIcon = conversationIcon;
        this.conversation = conversation;
    }

    public BizConversation(String conversationName, int conversationRes, EMConversation conversation) {
        this.conversationName = conversationName;
        this.conversationRes = conversationRes;
        this.conversation = conversation;
    }

    public BizConversation(ChatUserInfo userInfo, EMConversation conversation){
        this.conversationName = userInfo.getZlUserNickName();
        // Falls back to the user name when the nickname is null or empty, e.g. nickname "" and
        // name "amy" gives "amy". The user id and classId of userInfo are not used here.
        if (TextUtils.isEmpty(conversationName)) {
            this.conversationName = userInfo.getZlUserName();
        }
        this.conversationIcon = userInfo.getZlUserIcon();
        this.conversation = conversation;
    }

    public int getUnReadMsgCount() {
        return conversation.getUnreadMsgCount();
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getConversationIcon() {
        return conversationIcon;
    }

    public void setConversationIcon(String conversationIcon) {
        this.conversationIcon = conversationIcon;
    }

    public int getConversationRes() {
        return conversationRes;
    }

    public void setConversationRes(int conversationRes) {
        this.conversationRes = conversationRes;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
}

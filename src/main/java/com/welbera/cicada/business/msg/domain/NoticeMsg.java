package com.welbera.cicada.business.msg.domain;

/**
 * Body of a system notice, sent as JSON text in an IM message (see ImUtils.getNoticeMsg). Which
 * fields are filled depends on the sending conversation: messageId groups the notices about one
 * thing, id is the item the notice opens (homework, letter, leave, bill...), msgType tells kinds
 * apart within a conversation ("NOTICE", "BILL", "PAYMENT_NOTICE"...), msg is the one-line text of
 * payment and salary notices and tip the text of a payment reminder.
 */
public class NoticeMsg {
    private String messageId;
    private String id;
    private String msgType;
    private String title;
    private String content;
    private String msg;
    private String tip;
    private String icon;
    private long schoolId;
    private long childId;

    public NoticeMsg() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }
}

package com.welbera.cicada.business.msg.domain;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * One row of a notice list. A title row (view type -1) only carries the page title; a notice row
 * (view type 0) stands for all messages that share a messageId, shown through the newest of them.
 */
public class BizNoticeMsg {
    private int viewType;
    private String title;
    private NoticeMsg noticeMsg;
    private EMMessage message;
    private List<EMMessage> messageList;

    /**
     * Title row: leaves the notice and message fields null.
     */
    public BizNoticeMsg(String title) {
        this.viewType = -1;
        this.title = title;
    }

    /**
     * Notice row for the parsed notice and the message it was parsed from.
     */
    public BizNoticeMsg(NoticeMsg noticeMsg, EMMessage message) {
        this.viewType = 0;
        this.noticeMsg = noticeMsg;
        this.message = message;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public NoticeMsg getNoticeMsg() {
        return noticeMsg;
    }

    public EMMessage getMessage() {
        return message;
    }

    public List<EMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<EMMessage> messageList) {
        this.messageList = messageList;
    }
}

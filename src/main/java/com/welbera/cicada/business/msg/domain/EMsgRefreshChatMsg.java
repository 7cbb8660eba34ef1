package com.welbera.cicada.business.msg.domain;

import com.hyphenate.chat.EMMessage;

/**
 * Posted when chat messages changed: with the message that arrived, or without one when only the
 * unread counts need refreshing (getMessage then returns null).
 */
public class EMsgRefreshChatMsg {
    private EMMessage message;

    public EMsgRefreshChatMsg() {
    }

    public EMsgRefreshChatMsg(EMMessage message) {
        this.message = message;
    }

    public EMMessage getMessage() {
        return message;
    }
}

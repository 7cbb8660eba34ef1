/*
 * Static helpers for Hyphenate chat messages and conversations. They build a text message flagged
 * for big-expression display, map an integer chat type to a conversation type, and parse JSON from
 * a text message body into MsgWithLink or FreshMsg with fastjson. They also read the msgType
 * extension attribute. getFreshMsgSchoolName chains conversation.getLastMessage into getFreshMsg,
 * so the text-body rules of the parsers apply to it as well.
 */
package com.welbera.cicada.business.msg.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.business.msg.domain.FreshMsg;
import com.welbera.cicada.business.msg.domain.MsgWithLink;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

public class ChatCommonUtils {
    public static final String EXT_MSG_TYPE = "msgType";
    public static final String EXT_MSG_TYPE_RELOADUSERCONTEXT = "reloadUserContext";
    public static final String EXT_MSG_TYPE_LIVEPRIVILEGE_CHANGE = "livePrivilegeChange";
    public static final String MSG_TYPE_EXT_TXT = "txt";
    public static final String MSG_TYPE_EXT_PAYMENT_NOTICE = "PAYMENT_NOTICE";
    public static final String MSG_TYPE_EXT_BILL = "BILL";
    public static final String MSG_TYPE_EXT_JOIN_CLASS = "joinClass";

    public static final String CONVERSATION_SCHOOL_PRE = "school_";

    /**
     * 构建发送表情消息 ：让收到的消息显示为大表情的逻辑
     *
     * @param to                接收人的环信IM用户id
     * @param expressionContext 表情内容
     * @param em_expression_id  表情id，可为空
     */
    public static EMMessage createExpressionMessage(String to, String expressionContext, String em_expression_id) {
        // Wraps the content in brackets, so "smile" becomes "[smile]"; the receiving side reads
        // this bracketed form as an expression marker.
        String message = "[" + expressionContext + "]";
        //创建消息的时候 content：内容为表情标志识别内容:[xx] ，to:消息接收人
        EMMessage emMessage = EMMessage.createTxtSendMessage(message, to);
        // The id attribute is optional and is set only when given, while the big-expression flag
        // below is set on every message built here.
        if (em_expression_id != null) {
            emMessage.setAttribute("em_expression_id", em_expression_id);
        }
        emMessage.setAttribute("em_is_big_expression", true);
        return emMessage;
    }


    /**
     * Maps 1 to Chat and 2 to GroupChat; every other value, including 0 and negatives, falls
     * through to ChatRoom.
     */
    public static EMConversation.EMConversationType getConversationType(int chat_type) {
        EMConversation.EMConversationType type;
        if (chat_type == 1) {
            type = EMConversation.EMConversationType.Chat;
        } else if (chat_type == 2) {
            type = EMConversation.EMConversationType.GroupChat;
        } else {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        return type;

    }


    /**
     * The body is cast to EMTextMessageBody, so the message must be a text message or the cast
     * throws ClassCastException. Null or empty text returns null instead of being parsed.
     */
    public static MsgWithLink getJoinClassMsg(EMMessage message) {
        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
        String msg = emTextMessageBody.getMessage();
        MsgWithLink joinClassMsg = null;
        if (!TextUtils.isEmpty(msg)) {
            joinClassMsg = JSON.parseObject(msg, MsgWithLink.class);

        }
        return joinClassMsg;
    }

    /**
     * Same text-body precondition as getJoinClassMsg: a non-text message fails the cast, and null
     * or empty text yields null rather than a FreshMsg.
     */
    public static FreshMsg getFreshMsg(EMMessage message) {
        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
        String msg = emTextMessageBody.getMessage();
        FreshMsg freshMsg = null;
        if (!TextUtils.isEmpty(msg)) {
            freshMsg = JSON.parseObject(msg, FreshMsg.class);
        }
        return freshMsg;
    }

    public static String getFreshMsgSchoolName(EMConversation conversation) {
        EMMessage emMessage = conversation.getLastMessage();
        // Stays "" when the conversation has no last message.
        String schoolName = "";
        if (emMessage != null) {
            FreshMsg freshMsg = ChatCommonUtils.getFreshMsg(emMessage);
            // getFreshMsg can return null for empty text, in which case the result stays "".
            if (freshMsg != null) {
                schoolName = freshMsg.getSchoolName();
            }
        }
        return schoolName;
    }

    /**
     * Any HyphenateException from the attribute lookup is turned into "", so callers get a string
     * back without handling the checked exception.
     */
    public static String getExtMsgType(EMMessage emMessage) {
        String msgType = "";
        try {
            msgType = emMessage.getStringAttribute(EXT_MSG_TYPE);
        } catch (HyphenateException e) {
            msgType = "";
        }
        return msgType;
    }
}

/*
 * Holds shared keys and codes for the chat module: extra keys naming the current chat, chat-type
 * codes, message extension attribute names and account state strings.
 */
package com.welbera.im.chat;

public class ImConstant {
    /**
     * 当前聊天的ID
     */
    public static final String TO_CHAT_ID = "to_chat_id";
    /**
     * 当前聊天类型
     */
    public static final String TO_CHAT_TYPE = "to_chat_type";
    public static final String TO_CHAT_NAME = "to_chat_name";

    /**
     * Chat types are compared as plain ints, single chat being 1 and group chat 2.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    //扩展消息字段
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID="em_expression_id";

    public static final String ACCOUNT_REMOVED="account_removed";
    public static final String ACCOUNT_CONFLICT="conflict";
    public static final String ACCOUNT_FORBIDDEN ="user_forbidden";

 }

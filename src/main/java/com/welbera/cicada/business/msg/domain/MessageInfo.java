package com.welbera.cicada.business.msg.domain;

/**
 * One entry of the message list that {@code MsgModel.getMsgList} returns. No screen reads its
 * fields yet, so it carries none.
 */
public class MessageInfo {
}

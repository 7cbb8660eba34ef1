package com.welbera.cicada.business.msg.view;

import com.hyphenate.chat.EMMessage;

/**
 * 需要实现这个接口，处理对应事件
 */
public interface MessageItemClickListener {

    /**
     * 重发按钮点击事件
     *
     * @param message
     */
    void onResendClick(EMMessage message);

    /**
     * 用户头像点击事件
     *
     * @param username
     */
    void onUserAvatarClick(String username);

    /**
     * 气泡点击事件
     *
     * @param message
     * @return true 需要实现的气泡点击事件，false为不处理
     */
    boolean onBubbleClick(EMMessage message);

    /**
     * 消息长按出现删除气泡，或者复制气泡点击事件
     *
     * @param message
     */
    void onBubbleLongClick(EMMessage message);
}

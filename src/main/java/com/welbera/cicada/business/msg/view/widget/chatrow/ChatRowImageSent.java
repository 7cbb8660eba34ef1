/*
 * Image row for sent messages only: it always uses the sent picture layout and accepts a message
 * only when it is an image with SEND direction.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 发送图片消息
 *
 */
public class ChatRowImageSent extends ChatRowImage {


    public ChatRowImageSent(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter,messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {
        return R.layout.activity_chat_row_sent_picture;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {
        // Both conditions must hold, so received images are left to other delegates such as
        // ChatRowImageReceived.
        return EMMessage.Direct.SEND == emMessage.direct() && EMMessage.Type.IMAGE == emMessage.getType();
    }

}

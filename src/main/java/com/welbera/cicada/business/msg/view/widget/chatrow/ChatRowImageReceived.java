/*
 * Image row for received messages only: it always uses the received picture layout and accepts a
 * message only when it is both an image and received, whereas the parent accepts any image.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 接收图片消息
 *
 */
public class ChatRowImageReceived extends ChatRowImage {


    public ChatRowImageReceived(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter,messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {
        return R.layout.activity_chat_row_received_picture;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {
        // Both conditions must hold, so sent images are left to other delegates such as
        // ChatRowImageSent.
        return EMMessage.Direct.RECEIVE == emMessage.direct() && EMMessage.Type.IMAGE == emMessage.getType();
    }

}

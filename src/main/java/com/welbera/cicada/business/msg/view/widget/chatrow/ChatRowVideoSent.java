/*
 * Sent-side video row that uses the sent-video layout and claims only outgoing video messages.
 * Thumbnail display, the handleSendMessage path and the player launch all come from ChatRowVideo.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ChatRowVideoSent extends ChatRowVideo {
    public ChatRowVideoSent(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter, messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {
        return R.layout.activity_chat_row_sent_video;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {
        return EMMessage.Direct.SEND == emMessage.direct() && EMMessage.Type.VIDEO ==  emMessage.getType() ;
    }
}

/*
 * Voice row for incoming messages only: it narrows the parent's type test to received voice
 * messages and always inflates the received layout, leaving all binding and click handling to
 * ChatRowVoice.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ChatRowVoiceReceived extends ChatRowVoice {

    public ChatRowVoiceReceived(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter,messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {
        // Fixed layout, unlike the parent, which chooses by message direction.
        return R.layout.activity_chat_row_received_voice;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {
        // Requires both the VOICE type and the RECEIVE direction.
        return EMMessage.Type.VOICE == emMessage.getType()&& EMMessage.Direct.RECEIVE == emMessage.direct();
    }
}

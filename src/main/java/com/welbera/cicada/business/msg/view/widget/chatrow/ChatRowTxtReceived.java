/*
 * Received-side variant of the plain text row that swaps the layout and narrows which messages it
 * claims. It accepts only incoming text messages with no extension type, leaving extension-typed
 * ones such as "joinClass" to other rows. Rendering and link taps come from ChatRowTxt.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ChatRowTxtReceived extends ChatRowTxt {
    public ChatRowTxtReceived(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter, messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {
        super.onGetItemViewLayoutId();
        return R.layout.activity_chat_row_received_txt;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {
        super.onIsForViewType(emMessage, position);
        // TextUtils.isEmpty treats a null extension type and an empty one alike as absent.
        return TextUtils.isEmpty(ChatCommonUtils.getExtMsgType(emMessage)) && EMMessage.Type.TXT == emMessage.getType() &&
                EMMessage.Direct.RECEIVE == emMessage.direct();
    }

}

package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class ChatRowTxt extends ChatRow {

    public ChatRowTxt(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter, messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {

        // The sent-text layout is the default; ChatRowTxtReceived overrides it with the received
        // one.
        return R.layout.activity_chat_row_sent_txt;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {

        return EMMessage.Type.TXT == emMessage.getType();
    }

    @Override
    protected void onFindViewById(ViewHolder holder) {

    }

    @Override
    protected void onSetUpView(ViewHolder holder) {
        // Reads the row's message field rather than a parameter, so that field must already be set
        // when the view is set up.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = SmileUtils.getSmiledText(AppContext.getContext(), txtBody.getMessage());
        holder.setText(R.id.tv_chatcontent, span);

    }

    @Override
    protected void onBubbleClick(EMMessage emMessage,ViewHolder holder) {
        EMTextMessageBody txtBody = (EMTextMessageBody) emMessage.getBody();
        String content = txtBody.getMessage();
        List<String> linkList = StringUtil.checkWebSite(content);
        // Only the first address found is tried. If there is none, or isWebSite rejects it, the
        // tap does nothing. The route bundle nests load_url, plus has_refresh set to false, under
        // bundle_key_args.
        if (ListUtils.isNotEmpty(linkList) && StringUtil.isWebSite(linkList.get(0))) {
            Bundle bundle = new Bundle();
            bundle.putString("load_url", linkList.get(0));
            bundle.putBoolean("has_refresh", false);
            Bundle extra = new Bundle();
            extra.putBundle("bundle_key_args", bundle);
            Router.sharedRouter().open("yxb://hybrid", extra);
        }

    }

}

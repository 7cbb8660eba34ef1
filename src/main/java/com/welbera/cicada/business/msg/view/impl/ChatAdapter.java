package com.welbera.cicada.business.msg.view.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowImageReceived;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowImageSent;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowMsgWithLink;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowMsgWithPublicNumber;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowTxt;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowTxtReceived;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowTxtSent;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowVideoReceived;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowVideoSent;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowVoiceReceived;
import com.welbera.cicada.business.msg.view.widget.chatrow.ChatRowVoiceSent;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * The messages of one conversation, oldest first, each drawn by the chat row of its type and
 * direction. Rows are asked in the order they are added, so the rows with a fixed layout for one
 * direction come first and the plain text row last, for text messages none of the others take
 * (ones carrying another msgType).
 */
public class ChatAdapter extends MultiItemTypeAdapter<EMMessage> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;

    /**
     * @param activity the chat screen (the rows need an Activity)
     */
    public ChatAdapter(Activity activity, List<EMMessage> datas, EMConversation conversation,
                       MessageItemClickListener itemClickListener) {
        super(activity, datas);
        addItemViewDelegate(new ChatRowTxtSent(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowTxtReceived(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowMsgWithLink(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowMsgWithPublicNumber(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowImageSent(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowImageReceived(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowVoiceSent(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowVoiceReceived(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowVideoSent(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowVideoReceived(activity, conversation, this, itemClickListener));
        addItemViewDelegate(new ChatRowTxt(activity, conversation, this, itemClickListener));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Redraws the list and scrolls to the newest message. May be called from any thread (the IM
     * library reports sending results on its own); the work runs on the main thread.
     */
    public void refreshSelectLast() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshSelectLast();
                }
            });
            return;
        }
        notifyDataSetChanged();
        if (recyclerView != null && getItemCount() > 0) {
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }
}

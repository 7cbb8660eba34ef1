/*
 * Binds one EMMessage into a chat list row and wires up its clicks and delivery status. convert
 * drives a fixed order: it stores the message, lets the subclass find its own views, shows or
 * hides the timestamp, and fills the avatar and sender name. It then fetches the shared avatar,
 * bubble, status and progress views, lets the subclass fill the content, attaches click listeners
 * and applies the send status. Subclasses supply the layout, the view-type test, view lookup,
 * content setup and the default bubble action. Status callbacks registered on the message call
 * updateView, which refreshes the adapter on the UI thread.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.cicada.business.msg.view.impl.ChatAdapter;
import com.welbera.cicada.im.ImUtils;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.tendcloud.tenddata.ab;

import java.util.List;

public abstract class ChatRow implements ItemViewDelegate<EMMessage> {
    /**
     * The conversation this row belongs to. setUserInfo asks it whether it is a group and which
     * message from others is the latest.
     */
    EMConversation conversation;
    /**
     * Supplies the full message list that timestamp gaps are measured against, and is the adapter
     * that updateView refreshes.
     */
    MultiItemTypeAdapter<EMMessage> adapter;
    protected Activity activity;
    private MessageItemClickListener itemClickListener;
    /**
     * Set at the start of each convert call. The hooks, handleSendMessage and the status callbacks
     * all read this field, so they see the most recently bound message.
     */
    EMMessage message;
    protected View bubbleLayout;
    protected ImageView statusView;
    protected ImageView userAvatarView;
    protected ProgressBar progressBar;
    protected TextView percentageView;
    /**
     * Built once on first use, then registered on every message that handleSendMessage processes.
     */
    protected EMCallBack messageSendCallback;
    /**
     * Built lazily by setMessageReceiveCallback, in the same way as messageSendCallback.
     */
    protected EMCallBack messageReceiveCallback;

    public ChatRow(Context context, EMConversation conversation,
                   MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        this.conversation = conversation;
        this.adapter = adapter;
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // needed for runOnUiThread, string lookups and starting screens.
        this.activity = (Activity) context;
        this.itemClickListener = messageItemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, EMMessage emMessage, int position) {
        // Stored before any hook runs, because onFindViewById, onSetUpView and handleSendMessage
        // read it.
        this.message = emMessage;
        // Runs first so that subclass views such as percentageView are assigned before
        // handleSendMessage changes their visibility.
        onFindViewById(holder);
        setChatMessageSendTime(adapter.getDatas(), position, holder);
        setUserInfo(emMessage, holder, conversation);
        // These lookups come before setClickListener and handleSendMessage, and both of those skip
        // any view that is null in the layout.
        userAvatarView = holder.getView(R.id.iv_userhead);
        bubbleLayout = holder.getView(R.id.bubble);
        statusView = holder.getView(R.id.msg_status);
        progressBar = holder.getView(R.id.progress_bar);
        onSetUpView(holder);
        setClickListener(emMessage, holder);
        handleSendMessage();
    }

    @Override
    public int getItemViewLayoutId() {
        return onGetItemViewLayoutId();
    }

    @Override
    public boolean isForViewType(EMMessage emMessage, int position) {
        return onIsForViewType(emMessage, position);
    }

    /**
     * The default bubble action runs only when a listener exists and returns false from
     * onBubbleClick; with no listener, a tap does nothing.
     */
    private void setClickListener(final EMMessage emMessage, final ViewHolder holder) {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (!itemClickListener.onBubbleClick(emMessage)) {
                            //if listener return false, we call default handling
                            onBubbleClick(emMessage, holder);
                        }
                    }
                }
            });

            // A long press always reports itself handled, even without a listener, so no click
            // follows it.
            bubbleLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(emMessage);
                    }
                    return true;
                }
            });
        }

        if (statusView != null) {
            // The status icon is visible only for failed messages (see handleSendMessage), and
            // tapping it asks the listener to resend.
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResendClick(emMessage);
                    }
                }
            });
        }

        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the direction from this row's own message.
                        if (emMessage.direct() == EMMessage.Direct.SEND) {
                            itemClickListener.onUserAvatarClick(EMClient.getInstance().getCurrentUser());
                        } else {
                            itemClickListener.onUserAvatarClick(emMessage.getFrom());
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置消息发送callback
     */
    protected void setMessageSendCallback() {
        // The callback object is reused once built; only its registration on the current message
        // repeats on each bind.
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void onProgress(final int progress, String status) {
                    // Progress arrives off the UI thread, so it is posted to the UI thread before
                    // the text view is touched, showing for example 42%.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (percentageView != null) {
                                percentageView.setText(progress + "%");
                            }

                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    // Success and failure both end in updateView, which adds a toast for failures.
                    updateView();
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    /**
     * 设置消息接收callback
     */
    protected void setMessageReceiveCallback() {
        // Same shape as the send callback: progress updates percentageView, and success or error
        // refreshes the list.
        if (messageReceiveCallback == null) {
            messageReceiveCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void onProgress(final int progress, String status) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (percentageView != null) {
                                percentageView.setText(progress + "%");
                            }

                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    updateView();
                }
            };
        }
        message.setMessageStatusCallback(messageReceiveCallback);
    }

    /**
     * 更新ui
     */
    protected void updateView() {
        // Both the failure toast and the adapter refresh below are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The status is read when the runnable runs, from whichever message was bound most
                // recently.
                if (message.status() == EMMessage.Status.FAIL) {
                    ToastUtils.showToastImage(activity, activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT);
                }
                // A ChatAdapter refreshes through refreshSelectLast; any other adapter gets a full
                // notifyDataSetChanged.
                if (adapter instanceof ChatAdapter) {
                    ((ChatAdapter) adapter).refreshSelectLast();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置消息发送回调，并按消息状态显示进度和失败标识
     */
    protected void handleSendMessage() {
        // Registers the send callback for every bound message, whatever its direction, before
        // mapping the status to indicators.
        setMessageSendCallback();
        // SUCCESS hides all three indicators, FAIL shows only the status icon, INPROGRESS shows
        // the progress bar and percentage, and any other status hides them all. INVISIBLE keeps
        // their layout space.
        switch (message.status()) {
            case SUCCESS:
                if (progressBar != null)
                    progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                if (statusView != null)
                    statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                if (progressBar != null)
                    progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                if (statusView != null)
                    statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.VISIBLE);
                    // Seeds the text from the message's stored progress, so 42 shows as 42%, until
                    // the callback posts newer values.
                    percentageView.setText(message.progress() + "%");
                }
                if (statusView != null)
                    statusView.setVisibility(View.INVISIBLE);
                break;
            default:
                if (progressBar != null)
                    progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                if (statusView != null)
                    statusView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Shows a time only above successfully delivered messages: always for the first row, and for
     * later rows only when DateUtils reports more than 5 minutes since the previous message. For
     * example, a 7-minute gap shows the time and exactly 5 hides it. An empty list or any other
     * status leaves time empty, and the previous message's status is not checked.
     */
    public static void setChatMessageSendTime(List<EMMessage> messages, int position, ViewHolder holder) {
        String time = "";
        if (ListUtils.isNotEmpty(messages)) {
            EMMessage message = messages.get(position);
            if (EMMessage.Status.SUCCESS == message.status()) {
                if (position == 0) {
                    time = DateUtils.getDateToStringSpecialH(DateUtils.getTimeStampToDate(message.getMsgTime()));
                } else {
                    long differenceMinutes = DateUtils.getDateDifferenceMinutes(DateUtils.getTimeStampToDate(message.getMsgTime()), DateUtils.getTimeStampToDate(messages.get(position - 1).getMsgTime()));
                    if (differenceMinutes > 5) {
                        time = DateUtils.getDateToStringSpecialH(DateUtils.getTimeStampToDate(message.getMsgTime()));
                    } else {
                        time = "";
                    }
                }
            }
        }
        // An empty time means hidden, so the timestamp view's visibility is set on every bind.
        if (TextUtils.isEmpty(time)) {
            holder.setVisible(R.id.timestamp, false);
        } else {
            holder.setVisible(R.id.timestamp, true);
            holder.setText(R.id.timestamp, time);
        }
    }

    /**
     * Called first in convert, to look up subclass-specific views such as percentageView.
     */
    protected abstract void onFindViewById(ViewHolder holder);

    /**
     * Called after the shared views are fetched, to fill in the message content.
     */
    protected abstract void onSetUpView(ViewHolder holder);

    /**
     * Returned through getItemViewLayoutId.
     */
    protected abstract int onGetItemViewLayoutId();

    /**
     * Returned through isForViewType to decide whether this row handles a message.
     */
    protected abstract boolean onIsForViewType(EMMessage item, int position);

    /**
     * The default tap action, used only when the item click listener declines the tap.
     */
    protected abstract void onBubbleClick(EMMessage emMessage, ViewHolder holder);

    /**
     * For received messages, shows the sender name only in group conversations and loads the
     * sender's icon. For sent messages, loads the current user's icon from
     * DBContactsHelper.getMyUserInfo.
     */
    public void setUserInfo(EMMessage message, ViewHolder holder, EMConversation conversation) {
        ImageView icon = holder.getView(R.id.iv_userhead);

        if (EMMessage.Direct.RECEIVE == message.direct()) {
            if (conversation.isGroup()) {
                holder.setVisible(R.id.tv_username, true);
            } else {
                holder.setVisible(R.id.tv_username, false);
            }
            // Messages whose sender equals the YUANXIAOBO conversation id get that conversation's
            // fixed icon, and the name text is not set.
            if (CustomConversation.YUANXIAOBO.getConversationId().equals(message.getFrom())) {
                GlideImageDisplayer.displayRoundImageWithRadius10(activity, icon, "", CustomConversation.YUANXIAOBO.getConversationIcon());
            } else {
                ChatUserInfo chatUserInfo = ImUtils.getExtChatUserInfo(message);
                if (chatUserInfo != null) {
                    // Only the latest message from others writes its embedded user info to the
                    // database, so older messages never overwrite the stored record.
                    if (message.getMsgId().equalsIgnoreCase(conversation.getLatestMessageFromOthers().getMsgId())) {
                        DBContactsHelper.getInstance(ab.mContext).insertOrReplaceChatUserInfo(chatUserInfo);
                    }
                    // Uses the stored record for this sender when one exists, otherwise keeps the
                    // info carried in the message.
                    ChatUserInfo storedUserInfo = DBContactsHelper.getInstance(ab.mContext).getChatUserInfoWithUserId(message.getFrom());
                    if (storedUserInfo != null) {
                        chatUserInfo = storedUserInfo;
                    }
                    // Falls back to the user name when the nickname is empty.
                    String userName = chatUserInfo.getZlUserNickName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = chatUserInfo.getZlUserName();
                    }
                    holder.setText(R.id.tv_username, userName);
                    GlideImageDisplayer.displayRoundImageWithRadius10(activity, icon, chatUserInfo.getZlUserIcon(), R.drawable.default_user_icon);
                } else {
                    // With no embedded user info, the default icon is shown and the name text is
                    // left untouched.
                    GlideImageDisplayer.displayRoundImageWithRadius10(activity, icon, "", R.drawable.default_user_icon);
                }
            }
        } else {
            ContextUserInfo contextUserInfo = DBContactsHelper.getInstance(activity).getMyUserInfo();
            GlideImageDisplayer.displayRoundImageWithRadius10(activity, icon, contextUserInfo.getUserIcon(), R.drawable.default_user_icon);
        }
    }
}

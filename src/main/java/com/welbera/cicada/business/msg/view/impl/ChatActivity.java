package com.welbera.cicada.business.msg.view.impl;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.cicada.business.msg.view.widget.ChatRowVoicePlayClickListener;
import com.welbera.cicada.business.msg.view.widget.ChatVoiceRecorderView;
import com.welbera.cicada.im.ImUtils;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.im.chat.ImConstant;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.CustomDialogOperationMenus;
import com.welbera.startup.common.utils.UiHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The chat with one user or group ({@code yxb://chat}, also opened from a message notification).
 * Extras: "to_chat_id" (the other side's IM id), "to_chat_name" (the title), "to_chat_type" (1 a
 * one-to-one chat, 2 a group) and, from a notification, "noticeclick".
 * <p>
 * Shows the newest page of the conversation, oldest at the top, and pulls older pages in when
 * pulled down at the top. Sends text, and voice recorded while the speak button is held. The
 * conversation is marked read on opening and coming back, and messages arriving while the
 * screen lives are added at the bottom.
 */
public class ChatActivity extends BaseActivity implements MessageItemClickListener, OnRefreshListener {

    /** Messages loaded at a time. */
    private static final int PAGE_SIZE = 20;
    private static final int RC_RECORD_AUDIO = 301;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EditText etSendMessage;
    private Button btnSetModeVoice;
    private Button btnSetModeKeyboard;
    private Button btnPressToSpeak;
    private Button btnSend;
    private ChatVoiceRecorderView voiceRecorderView;

    private final ConversationPresenter conversationPresenter = new ConversationPresenter();
    private final List<EMMessage> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private EMConversation conversation;
    private String toChatId;
    private String toChatName;
    private int chatType = ImConstant.CHATTYPE_SINGLE;
    /** Whether the conversation may hold messages older than the first one shown. */
    private boolean hasMoreMessages;
    private boolean resumed;
    /** Set when the press on the speak button asked for the recording permission instead. */
    private boolean ignoreSpeakTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        etSendMessage = (EditText) findViewById(R.id.et_sendmessage);
        btnSetModeVoice = (Button) findViewById(R.id.btn_set_mode_voice);
        btnSetModeKeyboard = (Button) findViewById(R.id.btn_set_mode_keyboard);
        btnPressToSpeak = (Button) findViewById(R.id.btn_press_to_speak);
        btnSend = (Button) findViewById(R.id.btn_send);
        voiceRecorderView = (ChatVoiceRecorderView) findViewById(R.id.voice_recorder);

        if (!readExtras(getIntent())) {
            finish();
            return;
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UiHelper.hideSoftInput(ChatActivity.this);
                return false;
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        initInputBar();
        initToolbar();
        loadConversation();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * A notification for another chat may bring this screen back with new extras: it then shows
     * that chat.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.isEmpty(intent.getStringExtra(ImConstant.TO_CHAT_ID))) {
            return;
        }
        setIntent(intent);
        readExtras(intent);
        initToolbar();
        loadConversation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed && conversation != null) {
            // back from another screen (the chat settings may have cleared the messages)
            reloadMessages(Math.max(PAGE_SIZE, messages.size()));
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ChatRowVoicePlayClickListener.isPlaying && ChatRowVoicePlayClickListener.currentPlayListener != null) {
            ChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
        if (voiceRecorderView != null && voiceRecorderView.isRecording()) {
            voiceRecorderView.discardRecording();
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /**
     * Opened from a notification with the main screen gone, going back opens the main screen
     * rather than leaving the app.
     */
    @Override
    public void onBackPressed() {
        UiHelper.hideSoftInput(this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("noticeclick"))
                && AppManager.getInstance().findActivity(MainActivity.class) == null) {
            Router.sharedRouter().open("yxb://main");
        }
        super.onBackPressed();
    }

    /**
     * @return false when the extras name no chat
     */
    private boolean readExtras(Intent intent) {
        toChatId = intent.getStringExtra(ImConstant.TO_CHAT_ID);
        toChatName = intent.getStringExtra(ImConstant.TO_CHAT_NAME);
        chatType = intent.getIntExtra(ImConstant.TO_CHAT_TYPE, ImConstant.CHATTYPE_SINGLE);
        return !TextUtils.isEmpty(toChatId);
    }

    /** The title, and for one-to-one chats the way to the chat settings. */
    private void initToolbar() {
        setViewTitle(toChatName == null ? "" : toChatName);
        TextView rightView = getRightTitleView();
        if (ImConstant.CHATTYPE_SINGLE == chatType) {
            rightView.setText(R.string.setting);
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ImConstant.TO_CHAT_ID, toChatId);
                    bundle.putInt(ImConstant.TO_CHAT_TYPE, chatType);
                    Router.sharedRouter().open("yxb://chat_setting", bundle);
                }
            });
        } else {
            rightView.setText("");
            rightView.setOnClickListener(null);
        }
    }

    private void initInputBar() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etSendMessage.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    etSendMessage.setText("");
                    sendTextMessage(content);
                }
            }
        });
        btnSetModeVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(true);
            }
        });
        btnSetModeKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(false);
            }
        });
        btnPressToSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ignoreSpeakTouch = !EasyPermissions.hasPermissions(ChatActivity.this, Manifest.permission.RECORD_AUDIO);
                    if (ignoreSpeakTouch) {
                        EasyPermissions.requestPermissions(ChatActivity.this,
                                "请您授予" + getString(R.string.app_name) + "录音权限，以便发送语音消息",
                                RC_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
                        return true;
                    }
                }
                if (ignoreSpeakTouch) {
                    return true;
                }
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new ChatVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });
    }

    /** Voice mode swaps the text box and send button for the speak button. */
    private void setVoiceMode(boolean voice) {
        btnSetModeVoice.setVisibility(voice ? View.GONE : View.VISIBLE);
        btnSetModeKeyboard.setVisibility(voice ? View.VISIBLE : View.GONE);
        etSendMessage.setVisibility(voice ? View.GONE : View.VISIBLE);
        btnSend.setVisibility(voice ? View.GONE : View.VISIBLE);
        btnPressToSpeak.setVisibility(voice ? View.VISIBLE : View.GONE);
        if (voice) {
            UiHelper.hideSoftInput(this);
        } else {
            etSendMessage.requestFocus();
        }
    }

    /**
     * Opens the conversation (created when there is none yet), marks it read and shows its newest
     * page.
     */
    private void loadConversation() {
        conversation = conversationPresenter.markAllMessagesAsRead(toChatId, ChatCommonUtils.getConversationType(chatType));
        // the rows keep the conversation, so a new one needs a new adapter
        adapter = new ChatAdapter(this, messages, conversation, this);
        recyclerView.setAdapter(adapter);
        reloadMessages(PAGE_SIZE);
    }

    /** Shows the newest {@code count} messages, marked read. */
    private void reloadMessages(int count) {
        conversation.markAllMessagesAsRead();
        List<EMMessage> newest = conversation.loadMoreMsgFromDB("", count);
        messages.clear();
        messages.addAll(newest);
        hasMoreMessages = newest.size() >= count;
        swipeToLoadLayout.setRefreshEnabled(hasMoreMessages);
        adapter.refreshSelectLast();
    }

    /** Pulled down at the top: the page before the oldest message shown goes in above it. */
    @Override
    public void onRefresh() {
        if (hasMoreMessages && !messages.isEmpty()) {
            List<EMMessage> older = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), PAGE_SIZE);
            hasMoreMessages = older.size() >= PAGE_SIZE;
            if (!older.isEmpty()) {
                messages.addAll(0, older);
                adapter.notifyDataSetChanged();
                // keep the message that was on top in sight, just under the new page
                layoutManager.scrollToPositionWithOffset(older.size() - 1, 0);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(hasMoreMessages);
    }

    private void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatId));
    }

    private void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatId);
        if (message != null) {
            sendMessage(message);
        }
    }

    /**
     * Adds the sender's user info (the other side shows it), puts the message at the bottom and
     * sends it; the row shows the progress and, on failure, the resend mark.
     */
    private void sendMessage(EMMessage message) {
        if (ImConstant.CHATTYPE_GROUP == chatType) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        ImUtils.setExtUserInfo(this, message);
        messages.add(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        adapter.refreshSelectLast();
    }

    /** Whether the message belongs to the conversation shown. */
    private boolean isForThisChat(EMMessage message) {
        String conversationId;
        if (EMMessage.ChatType.GroupChat == message.getChatType() || EMMessage.Direct.SEND == message.direct()) {
            conversationId = message.getTo();
        } else {
            conversationId = message.getFrom();
        }
        return toChatId != null && toChatId.equals(conversationId);
    }

    private boolean isShown(EMMessage message) {
        for (EMMessage shown : messages) {
            if (shown.getMsgId().equals(message.getMsgId())) {
                return true;
            }
        }
        return false;
    }

    /** Called on the IM library's thread; the list changes on the main thread. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> received) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (conversation == null || isDestroy()) {
                        return;
                    }
                    boolean added = false;
                    for (EMMessage message : received) {
                        if (isForThisChat(message) && !isShown(message)) {
                            conversation.markMessageAsRead(message.getMsgId());
                            messages.add(message);
                            added = true;
                        }
                    }
                    if (added) {
                        adapter.refreshSelectLast();
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onResendClick(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        adapter.refreshSelectLast();
    }

    /**
     * Opens the user's home page; the fixed service account has none.
     */
    @Override
    public void onUserAvatarClick(String username) {
        if (TextUtils.isEmpty(username) || CustomConversation.YUANXIAOBO.getConversationId().equals(username)) {
            return;
        }
        ContextUserInfo userInfo;
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            userInfo = DBContactsHelper.getInstance(this).getMyUserInfo();
        } else {
            userInfo = new ContextUserInfo();
            try {
                userInfo.setUserId(Long.valueOf(username));
            } catch (NumberFormatException e) {
                return;
            }
            ChatUserInfo chatUserInfo = DBContactsHelper.getInstance(this).getChatUserInfoWithUserId(username);
            if (chatUserInfo != null) {
                userInfo.setUserName(chatUserInfo.getZlUserName());
                userInfo.setUserNickName(chatUserInfo.getZlUserNickName());
                userInfo.setUserIcon(chatUserInfo.getZlUserIcon());
            }
        }
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("transfer_data", userInfo);
            Router.sharedRouter().open("yxb://user_homepage", bundle);
        }
    }

    /** The rows handle bubble clicks themselves. */
    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    /** Long press: copy (plain text messages) or delete the message. */
    @Override
    public void onBubbleLongClick(final EMMessage message) {
        final int position = messages.indexOf(message);
        if (position < 0) {
            return;
        }
        boolean canCopy = EMMessage.Type.TXT == message.getType()
                && TextUtils.isEmpty(ChatCommonUtils.getExtMsgType(message));
        CustomDialogOperationMenus menus = new CustomDialogOperationMenus(this, position, false, canCopy, true, false, false);
        menus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onOperationSave(int position) {
            }

            @Override
            public void onOperationCopy(int position) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    String text = ((EMTextMessageBody) message.getBody()).getMessage();
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                }
            }

            @Override
            public void onOperationDelete(int position) {
                conversation.removeMessage(message.getMsgId());
                messages.remove(message);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOperationEdit(int position) {
            }

            @Override
            public void onOperationForwarding(int position) {
            }
        });
        menus.show();
    }
}

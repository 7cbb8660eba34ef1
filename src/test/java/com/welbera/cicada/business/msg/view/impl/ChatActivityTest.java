package com.welbera.cicada.business.msg.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.im.ImHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A one-to-one chat opened by its link, with the IM stand-in in the chat server's place. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    private static void receive(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(message));
    }

    private static EMConversation conversation(String id) {
        return EMClient.getInstance().chatManager()
                .getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    /** The texts of the rows on screen, top to bottom. */
    private static List<String> shownTexts(ChatActivity chat) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.swipe_target);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_chatcontent);
            texts.add(content.getText().toString());
        }
        return texts;
    }

    @Test
    public void sentAndReceivedTextsLandInTheOpenChat() {
        app.logIn(1002L, 2, 2);
        ImHelper.getInstance().login("1002", null, 1);
        receive("2002", "在吗");

        Bundle extras = new Bundle();
        extras.putString("to_chat_id", "2002");
        extras.putString("to_chat_name", "王老师");
        extras.putInt("to_chat_type", 1);
        ChatActivity chat = app.open(ChatActivity.class, "yxb://chat", extras).get();
        assertEquals(0, conversation("2002").getUnreadMsgCount());

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("收到");
        chat.findViewById(R.id.btn_send).performClick();
        app.idle();
        assertEquals("", input.getText().toString());
        EMMessage sent = conversation("2002").getLastMessage();
        assertEquals(EMMessage.Direct.SEND, sent.direct());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals("收到", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("[在吗, 收到]", shownTexts(chat).toString());

        // while the chat is open: its own messages show and are read, others' wait unread
        receive("2002", "好的");
        receive("3003", "别的会话");
        app.waitUntil("the received row", () -> shownTexts(chat).size() == 3);
        assertEquals("[在吗, 收到, 好的]", shownTexts(chat).toString());
        assertEquals(0, conversation("2002").getUnreadMsgCount());
        assertEquals(1, conversation("3003").getUnreadMsgCount());
    }

    @Test
    public void clearedHistoryStaysClearedWhenTheSettingsAreLeftAtOnce() {
        app.logIn(1002L, 2, 2);
        ImHelper.getInstance().login("1002", null, 1);
        receive("2002", "在吗");
        Bundle extras = new Bundle();
        extras.putString("to_chat_id", "2002");
        extras.putInt("to_chat_type", 1);
        ActivityController<CompontentActivity> settings = app.open(CompontentActivity.class, "yxb://chat_setting", extras);

        settings.get().findViewById(R.id.ll_clear_cache).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.startup_dialog_positive).performClick();
        assertEquals(0, conversation("2002").getAllMessages().size());
        // back before the 600 ms of the confirmation are up
        settings.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}

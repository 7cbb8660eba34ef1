package com.welbera.cicada.business.appliance.homework.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 亲子作业 (yxb://homework) and a homework's detail (yxb://homework_detail) as a teacher opens them. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    private static final String HOMEWORK = "{\"id\":301,\"content\":\"读绘本\",\"createDate\":1700000000000,"
            + "\"replyCount\":2,\"messagePics\":[],\"messageVideos\":[],"
            + "\"messageVoices\":[\"{\\\"url\\\":\\\"http://127.0.0.1/voice/301.amr\\\",\\\"second\\\":\\\"12\\\"}\"],"
            + "\"classInfo\":{\"classId\":11,\"className\":\"大一班\"},"
            + "\"userInfo\":{\"userId\":2001,\"userName\":\"李老师\",\"displayName\":\"李老师\"}}";

    private static String comment(RecyclerView comments, int row) {
        return ((TextView) comments.getChildAt(row).findViewById(R.id.freshitem_commentitem_content)).getText().toString();
    }

    @Test
    public void aVoiceThatCannotPlayIsToldAndTheScreenStillCloses() {
        app.logIn(1003L, 2, 1);
        app.answer("/message/api/homework/list", "[" + HOMEWORK + "]");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 1L);
        extras.putString("title", "亲子作业");
        ActivityController<CompontentActivity> screen = app.open(CompontentActivity.class, "yxb://homework", extras);

        final RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.fr_fresh_recyclerview);
        app.waitUntil("the homework", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.personcenter_listitem_llvoice).performClick();
        assertEquals("语音播放失败", ShadowToast.getTextOfLatestToast());

        screen.pause().stop().destroy();
    }

    @Test
    public void aCommentSentAfterTappingOnesOwnIsShownWithoutTheEarlierTarget() {
        app.logIn(1003L, 2, 1);
        app.answer("/message/api/homework/getReplies", "["
                + "{\"messageId\":301,\"content\":\"收到\",\"userInfo\":{\"userId\":2002,\"userName\":\"王妈妈\",\"displayName\":\"王妈妈\"}},"
                + "{\"messageId\":301,\"content\":\"好的\",\"userInfo\":{\"userId\":1003,\"userName\":\"用户1003\",\"displayName\":\"张老师\"}}]");
        app.answer("/message/api/homework/sendReply", "null");
        Bundle extras = new Bundle();
        extras.putParcelable("transfer_data", JSON.parseObject(HOMEWORK, HomeWorkInfo.class));
        extras.putLong("messageId", 301L);
        extras.putLong("schoolId", 1L);
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://homework_detail", extras).get();

        final RecyclerView comments = (RecyclerView) screen.findViewById(R.id.fr_masterlatterdetail_commentrecyclerview);
        app.waitUntil("both comments", () -> comments.getChildCount() == 2);
        comments.getChildAt(0).findViewById(R.id.freshitem_commentitem_content).performClick();
        comments.getChildAt(1).findViewById(R.id.freshitem_commentitem_content).performClick();
        ((EditText) screen.findViewById(R.id.fr_masterlatterdetail_content)).setText("明天交");
        screen.findViewById(R.id.iv_send).performClick();
        app.idle();

        String body = app.requestBody("/message/api/homework/sendReply");
        assertTrue(body, body.contains("\"replyTo\":0"));
        app.waitUntil("the new comment", () -> comments.getChildCount() == 3);
        assertEquals("张老师：明天交", comment(comments, 2));
    }
}

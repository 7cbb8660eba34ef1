package com.welbera.cicada.business.mine.view.impl;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.mine.domain.EMsgFaceInfo;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A child's profile (yxb://babyinfo_detail) as the banner of the "me" page opens it for a parent. */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    private ActivityController<CompontentActivity> openChild(long childId, String name) {
        ChildInfo child = new ChildInfo();
        child.setChildId(childId);
        child.setChildName(name);
        child.setChildIcon("http://img.example/old" + childId + ".jpg");
        child.setChildBirth(1_500_000_000_000L);
        child.setChildSex("1");
        Bundle extras = new Bundle();
        extras.putParcelable("transfer_data", child);
        return app.open(CompontentActivity.class, "yxb://babyinfo_detail", extras);
    }

    @Test
    public void aFaceTakenWhileTheScreenWasGoneIsUploadedForThatChildOnly() throws Exception {
        app.logIn(1001L, 1, 0);
        app.answer("/uc/api/user/getQiNiuToken", "{\"token\":\"qn-token\",\"domain\":\"http://img.example/\"}");
        MockWebServer storage = new MockWebServer();
        storage.enqueue(new MockResponse().setBody("{\"key\":\"face1.jpg\"}"));
        storage.enqueue(new MockResponse().setBody("{\"key\":\"face2.jpg\"}"));
        storage.start();
        System.setProperty("cicada.upload.url", storage.url("/").toString());
        File face = File.createTempFile("face", ".jpg");
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        try {
            // the face screen found no opener registered (it was recreated), so the picture waits
            EventBus.getDefault().postSticky(new EMsgFaceInfo(face.getPath()));

            ActivityController<CompontentActivity> first = openChild(101L, "小明");
            JSONObject sent = JSON.parseObject(app.requestBody("/uc/child/update")).getJSONObject("data");
            assertEquals(101L, (long) sent.getLong("childId"));
            assertEquals("http://img.example/face1.jpg", sent.getString("childIcon"));
            assertEquals(1, storage.getRequestCount());
            first.pause().stop().destroy();

            // the next child's profile does not take the same picture again
            openChild(102L, "小红");
            for (int i = 0; i < 50; i++) {
                app.idle();
            }
            assertEquals(1, storage.getRequestCount());
        } finally {
            EventBus.getDefault().removeStickyEvent(EMsgFaceInfo.class);
            System.clearProperty("cicada.upload.url");
            storage.shutdown();
            face.delete();
        }
    }
}

package com.welbera.cicada.business.appliance.publish.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.startup.common.utils.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 发布 as a link opens it (yxb://yxb_release?releaseType=2: a 学校通知) for a head. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The laid-out TextView under root that shows text, or null. */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void textNoticeGoesToTheTickedClassAndTheScreenClosesWithOk() {
        app.logIn(1001L, 0, 1);
        // the receivers: the school's classes, each for parents and teachers
        app.answer("/uc/api/relation/getSchoolTeacher", "[{\"schoolName\":\"阳光幼儿园\",\"classes\":["
                + "{\"classId\":31,\"className\":\"大一班\",\"finalClassName\":\"大班大一班\"},"
                + "{\"classId\":32,\"className\":\"小一班\",\"finalClassName\":\"小班小一班\"}]}]");
        String link = "yxb://yxb_release?releaseType=2&schoolId=7";
        Application application = RuntimeEnvironment.getApplication();
        ProtocolCenter.gotoPage(application, link, StringUtil.parseProtocol(link), null);
        final PublishActivity screen = app.started(PublishActivity.class).get();
        ((EditText) screen.findViewById(R.id.act_publish_content)).setText("  明天停水，放假一天  ");

        screen.findViewById(R.id.act_publish_class).performClick();
        final String label = "小班小一班家长和老师";
        app.waitUntil("the receiver picker", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        View row = (View) findText(picker.getWindow().getDecorView(), label).getParent();
        row.findViewById(R.id.act_chosetype_listitem_checkbox).performClick();
        picker.findViewById(R.id.dialog_receiver_sure).performClick();
        assertEquals(label, ((TextView) screen.findViewById(R.id.act_publish_class)).getText().toString());

        screen.findViewById(R.id.tv_right_title).performClick();
        app.waitUntil("the screen closing", screen::isFinishing);

        JSONObject asked = JSON.parseObject(app.requestBody("/uc/api/relation/getSchoolTeacher")).getJSONObject("data");
        assertEquals("rSchoolNotice", asked.getString("action"));
        assertEquals(7L, (long) asked.getLong("schoolId"));
        JSONObject sent = JSON.parseObject(app.requestBody("/message/api/schoolNotice/send")).getJSONObject("data");
        assertEquals("明天停水，放假一天", sent.getJSONObject("messageInfo").getString("messageContent"));
        assertEquals("[32]", sent.getJSONObject("receivers").getJSONArray("classIds").toJSONString());
        // 2: the classes' parents and teachers (the switch for teachers only is off)
        assertEquals(2, sent.getJSONObject("receivers").getIntValue("receiverType"));
        assertEquals(7L, (long) sent.getJSONObject("receivers").getLong("schoolId"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}

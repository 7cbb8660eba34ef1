package com.welbera.cicada.business.verifybabyinfo.view.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 加入班级: the child found, the relatives page (yxb://verify_baby_info_PHONE) and its 下一步. */
@RunWith(RobolectricTestRunner.class)
public class VerifybabyPhoneFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void nextGoesOnOnlyOnceARelativeIsPicked() {
        app.logIn(1006L, 1, 0);
        app.answer("/uc/api/parent/searchRelatives", "[{\"childId\":101,\"className\":\"一班\",\"gradeName\":\"大班\","
                + "\"relatives\":[{\"relation\":\"妈妈\",\"phoneNum\":\"13800000001\"},"
                + "{\"relation\":\"爸爸\",\"phoneNum\":\"13800000002\"}]}]");
        CompontentActivity join = app.open(CompontentActivity.class, "yxb://yxb_joinclass", null).get();
        ((TextView) join.findViewById(R.id.et_name)).setText("小明");
        ((TextView) join.findViewById(R.id.tv_bith)).setText("2015-3-9");
        ((TextView) join.findViewById(R.id.tv_gender)).setText("男");
        join.findViewById(R.id.tv_sure).performClick();
        app.waitUntil("the relatives page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CompontentActivity relatives = app.started(CompontentActivity.class).get();

        relatives.findViewById(R.id.next).performClick();
        app.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(relatives.findViewById(R.id.recyclerview).isShown());

        // rows: the title, then a class row before each relative
        RecyclerView list = (RecyclerView) relatives.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        relatives.findViewById(R.id.next).performClick();
        CompontentActivity confirm = app.started(CompontentActivity.class).get();
        assertTrue(app.requestBody("/uc/api/user/getSMSCode").contains("13800000002"));
        assertTrue(((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString().contains("13800000002"));
    }
}

package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.appliance.teacherleave.domain.EmsSelectTypeLeader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的请假 (yxb://teacher_leave_list) as a teacher's application list opens it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLeaveFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    private static String status(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.fr_leave_item_status)).getText().toString();
    }

    /** 请假 (yxb://teacher_publish_leave), the form a teacher sends a leave with. */
    private CompontentActivity openForm() {
        app.logIn(1001L, 2, 2);
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 1L);
        return app.open(CompontentActivity.class, "yxb://teacher_publish_leave", extras).get();
    }

    @Test
    public void deletingTheDigitAfterALeadingZeroLeavesTheHoursEmpty() {
        CompontentActivity screen = openForm();
        EditText hour = (EditText) screen.findViewById(R.id.fr_leave_et_hour);
        hour.setText("05");

        hour.getText().delete(1, 2);

        assertEquals("", hour.getText().toString());
    }

    @Test
    public void hoursWithAFractionAreAskedForAgainInsteadOfSent() {
        CompontentActivity screen = openForm();
        PublishTeacherLeave form = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PublishTeacherLeave) {
                form = (PublishTeacherLeave) fragment;
            }
        }
        EventBus.getDefault().post(new EmsSelectTypeLeader(1, "事假", 1));
        EventBus.getDefault().post(new EmsSelectTypeLeader(2, "张园长", 2001L));
        form.setTime(1, "2024.05.06 08:00");
        form.setTime(2, "2024.05.06 17:00");
        ((EditText) screen.findViewById(R.id.fr_leave_et_hour)).setText("1.5");

        screen.findViewById(R.id.fr_leave_submit).performClick();
        app.idle();

        assertEquals("请填写请假工时", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.startup_toast_text)).getText().toString());
    }

    @Test
    public void showsTheLeavesAndAPendingOneIsWithdrawn() {
        app.logIn(1001L, 2, 2);
        app.answer("/kidscare/teacher/leaves/lists", "{\"rows\":[{\"approveId\":501,\"leaveTypeStr\":\"事假\","
                + "\"leaveContent\":\"家里有事\",\"submitTime\":1700000000000,\"startTime\":1700000000000,"
                + "\"endTime\":1700086400000,\"approveStatus\":0,\"approverName\":\"张园长\"},"
                + "{\"approveId\":502,\"leaveTypeStr\":\"病假\",\"submitTime\":1690000000000,"
                + "\"startTime\":1690000000000,\"endTime\":1690086400000,\"approveStatus\":1,\"approverName\":\"张园长\"}]}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 1L);
        extras.putString("title", "我的请假");

        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://teacher_leave_list", extras).get();

        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.fr_fresh_recyclerview);
        app.waitUntil("both leaves", () -> list.getChildCount() == 2);
        assertEquals("待审批", status(list, 0));
        assertEquals("已通过", status(list, 1));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.fr_leave_item_cancel).getVisibility());

        list.getChildAt(0).findViewById(R.id.fr_leave_item_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.startup_dialog_positive).performClick();
        String body = app.requestBody("/kidscare/approve/v2/postApproveResult");
        assertTrue(body, body.contains("\"approveId\":501") && body.contains("\"result\":-1"));
        app.waitUntil("the row withdrawn", () -> "已撤销".equals(status(list, 0)));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
    }
}

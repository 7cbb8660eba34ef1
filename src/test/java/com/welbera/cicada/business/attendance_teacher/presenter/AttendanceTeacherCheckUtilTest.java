package com.welbera.cicada.business.attendance_teacher.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_teacher.view.impl.TeacherAttendanceActivity;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.router.Router;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sheet a head changes a teacher's clocking with, on the teacher attendance screen
 * (yxb://yxb_teacher_atteadance): 已打卡 goes out as type 0, 未打卡 as type 1, and a pick equal to
 * the teacher's state sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTeacherCheckUtilTest {
    private final MockWebServer server = new MockWebServer();
    /** Bodies' data sent to updateTeacherRecordState, in order. */
    private final List<JSONObject> updates = new CopyOnWriteArrayList<>();
    /** Bodies' data sent to queryTeacherDetailBySchoolId, in order. */
    private final List<JSONObject> queries = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String bizData = "null";
                if (path.startsWith("/kidscare/app/teacher/attendance/queryTeacherDetailBySchoolId")) {
                    queries.add(JSON.parseObject(request.getBody().readUtf8()).getJSONObject("data"));
                    bizData = "{\"allowMode\":true,\"teacherAttendanceList\":[{\"userId\":7,"
                            + "\"userName\":\"王老师\",\"attendance\":false,\"allowModify\":true}]}";
                } else if (path.startsWith("/kidscare/app/teacher/attendance/updateTeacherRecordState")) {
                    // the server takes the type and answers with the teacher's new record
                    JSONObject data = JSON.parseObject(request.getBody().readUtf8()).getJSONObject("data");
                    updates.add(data);
                    bizData = "{\"userId\":" + data.getLongValue("teacherId") + ",\"userName\":\"王老师\","
                            + "\"attendance\":" + (data.getIntValue("type") == 0) + ",\"allowModify\":true}";
                }
                return new MockResponse().setBody(
                        "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + bizData + "}");
            }
        });
        server.start();
        System.setProperty("cicada.api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("cicada.api.url");
        server.shutdown();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private static int statusIcon(RecyclerView list) {
        ImageView status = (ImageView) list.getChildAt(0).findViewById(R.id.iv_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /** Taps the first row's state icon, checks the sheet and picks the named state. */
    private static void pick(RecyclerView list, String name) {
        list.getChildAt(0).findViewById(R.id.iv_status).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = (LinearLayout) sheet.getContentView().findViewById(R.id.pop_attendance_check_items);
        List<String> rows = new ArrayList<>();
        View picked = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            String rowName = ((TextView) item.findViewById(R.id.item_attendance_check_name)).getText().toString();
            // no row is ticked: the screen compares the pick with the teacher's state itself
            boolean current = item.findViewById(R.id.item_attendance_check_current).getVisibility() == View.VISIBLE;
            rows.add(rowName + (current ? "✓" : ""));
            if (rowName.equals(name)) {
                picked = item;
            }
        }
        assertEquals("[已打卡, 未打卡]", rows.toString());
        picked.performClick();
        assertFalse(sheet.isShowing());
    }

    /** Opens the attendance screen of school 12 as the apps page does and waits for its one row. */
    private TeacherAttendanceActivity openWithOneTeacher() throws Exception {
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(12L);
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);
        Router.sharedRouter().open("yxb://yxb_teacher_atteadance", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TeacherAttendanceActivity screen =
                Robolectric.buildActivity(TeacherAttendanceActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        return screen;
    }

    @Test
    public void aChangeOnTheDayBeforeGoesOutForThatDay() throws Exception {
        TeacherAttendanceActivity screen = openWithOneTeacher();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);

        // the head steps back one day, and the list of that day comes
        screen.findViewById(R.id.fl_arrow_left).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return queries.size() == 2 && list.getChildCount() == 1;
            }
        });
        pick(list, "已打卡");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return updates.size() == 1;
            }
        });
        assertEquals(queries.get(1).getLongValue("requestDate"), updates.get(0).getLongValue("requestDate"));
    }

    @Test
    public void eachStateGoesOutWithItsTypeAndTheTeachersOwnStateSendsNothing() throws Exception {
        TeacherAttendanceActivity screen = openWithOneTeacher();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        assertEquals(R.drawable.icon_attendance_status_unpunch_card, statusIcon(list));

        // the teacher has not clocked in: 未打卡 sends nothing
        pick(list, "未打卡");
        Thread.sleep(300);
        assertEquals(1, server.getRequestCount());

        // 已打卡 goes out as type 0 for the going-to-work tab, then 未打卡 as type 1
        pick(list, "已打卡");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statusIcon(list) == R.drawable.icon_attendance_status_punch_card;
            }
        });
        pick(list, "未打卡");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statusIcon(list) == R.drawable.icon_attendance_status_unpunch_card;
            }
        });
        assertEquals(2, updates.size());
        assertEquals(0, updates.get(0).getIntValue("type"));
        assertEquals(1, updates.get(1).getIntValue("type"));
        JSONObject sent = updates.get(0);
        assertEquals(7, sent.getLongValue("teacherId"));
        assertEquals(12, sent.getLongValue("schoolId"));
        assertEquals(0, sent.getIntValue("state"));
    }
}

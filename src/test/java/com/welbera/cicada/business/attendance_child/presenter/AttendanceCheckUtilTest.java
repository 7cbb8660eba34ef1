package com.welbera.cicada.business.attendance_child.presenter;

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
import com.welbera.cicada.business.attendance_child.view.impl.ChildAttendanceTeacherActivity;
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
 * The sheet a teacher changes a child's attendance with, on the child attendance screen
 * (yxb://yxb_child_atteadance_teacher): each state reaches the server with its code, and the
 * server's answer becomes the row's new state.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceCheckUtilTest {
    private final MockWebServer server = new MockWebServer();
    /** States sent to updateChildAttendance, in order. */
    private final List<Integer> sentStates = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String bizData = "null";
                if (path.startsWith("/uc/class/getUserClassInfosBySchoolId")) {
                    bizData = "[{\"classId\":3,\"className\":\"大一班\"}]";
                } else if (path.startsWith("/kidscare/app/attendance/getClassAttendanceList")) {
                    bizData = "{\"classInfo\":{\"requiredNum\":1,\"attendanceNum\":1},"
                            + "\"attendanceInfo\":[{\"childId\":101,\"childName\":\"小明\",\"attendanceStatus\":1}]}";
                } else if (path.startsWith("/kidscare/app/attendance/updateChildAttendance")) {
                    // the server takes the state and answers with the child's new record
                    JSONObject data = JSON.parseObject(request.getBody().readUtf8()).getJSONObject("data");
                    int state = data.getIntValue("state");
                    sentStates.add(state);
                    bizData = "{\"classInfo\":{\"requiredNum\":1},\"attendanceInfo\":[{\"childId\":"
                            + data.getLongValue("childId") + ",\"attendanceStatus\":" + state
                            + ",\"operateName\":\"王老师\",\"opearteDate\":\"08:30\"}]}";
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

    private static int statusIcon(View row) {
        ImageView status = (ImageView) row.findViewById(R.id.iv_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /** Taps the row's state icon and returns the sheet it opens. */
    private static PopupWindow openSheet(View row) {
        row.findViewById(R.id.iv_status).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** The sheet's rows as "name" with "✓" after the current state. */
    private static String rows(PopupWindow sheet) {
        LinearLayout items = (LinearLayout) sheet.getContentView().findViewById(R.id.pop_attendance_check_items);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            String name = ((TextView) item.findViewById(R.id.item_attendance_check_name)).getText().toString();
            boolean current = item.findViewById(R.id.item_attendance_check_current).getVisibility() == View.VISIBLE;
            rows.add(name + (current ? "✓" : ""));
        }
        return rows.toString();
    }

    private static void pick(PopupWindow sheet, String name) {
        LinearLayout items = (LinearLayout) sheet.getContentView().findViewById(R.id.pop_attendance_check_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.item_attendance_check_name)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void eachStateReachesTheServerWithItsCodeAndTheCurrentOneSendsNothing() throws Exception {
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(12L);
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);
        Router.sharedRouter().open("yxb://yxb_child_atteadance_teacher", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChildAttendanceTeacherActivity screen =
                Robolectric.buildActivity(ChildAttendanceTeacherActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        final View row = list.getChildAt(0);
        assertEquals(R.drawable.icon_attendance_status_done, statusIcon(row));

        // the child is present: the sheet ticks 出勤, and picking it again only closes the sheet
        PopupWindow sheet = openSheet(row);
        assertEquals("[出勤✓, 缺勤, 事假, 病假]", rows(sheet));
        pick(sheet, "出勤");
        assertFalse(sheet.isShowing());

        // each other state goes out with its code; the answer becomes the row's state
        String[] names = {"缺勤", "事假", "病假"};
        final int[] icons = {R.drawable.icon_attendance_status_absence,
                R.drawable.icon_attendance_status_thing, R.drawable.icon_attendance_status_sick};
        for (int i = 0; i < names.length; i++) {
            sheet = openSheet(list.getChildAt(0));
            pick(sheet, names[i]);
            assertFalse(sheet.isShowing());
            final int icon = icons[i];
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return statusIcon(list.getChildAt(0)) == icon;
                }
            });
        }
        assertEquals("[2, 5, 6]", sentStates.toString());
        assertEquals("王老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_operate_Name)).getText().toString());

        // the sheet now ticks the new state, and picking it sends nothing
        sheet = openSheet(list.getChildAt(0));
        assertEquals("[出勤, 缺勤, 事假, 病假✓]", rows(sheet));
        pick(sheet, "病假");
        Thread.sleep(300);
        // the class list, the attendance list and the three changes
        assertEquals(5, server.getRequestCount());
    }
}

package com.welbera.cicada.business.attendance_teacher.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 教师月考勤 (yxb://yxb_teacher_attendance_month) as the statistics screen opens it for a head: the
 * rule in each answer picks the columns.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTeacherMonthActivityTest {
    private static final String MONTH = "/kidscare/app/teacher/attendance/queryAppAttendanceStatistics";
    private static final String ROW = "{\"userName\":\"王老师\",\"totalAttendanceCount\":22,"
            + "\"attendanceCount\":19,\"workingHoursCount\":1,\"absenceCount\":2}";

    @Rule
    public final AppRule app = new AppRule();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void cardRuleShowsCardColumnsAndChangingToTheShiftRuleReloadsWithShiftColumns() {
        app.logIn(1001L, 0, 1);
        app.answer(MONTH, "{\"rows\":[" + ROW + "],\"conditions\":{\"attendanceType\":0}}");
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(7L);
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);

        final AttendanceTeacherMonthActivity screen = app.open(AttendanceTeacherMonthActivity.class,
                "yxb://yxb_teacher_attendance_month", extras).get();

        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        app.waitUntil("the teacher row", () -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("王老师", text(row, R.id.textViewTeacherName));
        assertEquals("19", text(row, R.id.textViewAttendanceCount));
        assertEquals("2", text(row, R.id.textViewAbsenceCount));
        assertNull(row.findViewById(R.id.textViewRequiredCount));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_should_attendance).getVisibility());
        assertEquals("统计规则：按刷卡统计  查看规则说明", text(screen.getWindow().getDecorView(), R.id.tv_bottom));

        // the setting button reads the school's rule and offers the other one
        app.answer("/kidscare/saas/attendanceSchoolConfig/teacher", "{\"attendanceType\":0}");
        app.answer(MONTH, "{\"rows\":[" + ROW + "],\"conditions\":{\"attendanceType\":1}}");
        screen.findViewById(R.id.attendance_month_setting).performClick();
        app.waitUntil("the rule dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        app.waitUntil("the shift columns", () -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.textViewRequiredCount) != null);

        assertEquals(1, JSON.parseObject(app.requestBody("/kidscare/saas/attendanceSchoolConfig/teacher/set"))
                .getJSONObject("data").getIntValue("attendanceType"));
        row = list.getChildAt(0);
        assertEquals("22", text(row, R.id.textViewRequiredCount));
        assertEquals("19", text(row, R.id.textViewAttendanceCount));
        assertEquals("1", text(row, R.id.textViewAttendanceException));
        assertEquals("2", text(row, R.id.textViewNoAttendance));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_should_attendance).getVisibility());
        assertEquals("统计规则：按班次统计  查看规则说明", text(screen.getWindow().getDecorView(), R.id.tv_bottom));
    }
}

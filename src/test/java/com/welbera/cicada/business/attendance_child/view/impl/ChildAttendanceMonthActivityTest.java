package com.welbera.cicada.business.attendance_child.view.impl;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 幼儿月考勤 (yxb://yxb_child_attendance_month) as the statistics screen opens it for a head. */
@RunWith(RobolectricTestRunner.class)
public class ChildAttendanceMonthActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void rateAndCountTabsShowTheClassRowsOfTheAnswer() {
        app.logIn(1001L, 0, 1);
        // whole-number rates: the bean's setters take ints, so the JSON converter drops fractions
        app.answer("/kidscare/saas/studentAttendance/attendanceStatistics", "{\"rows\":[{\"classId\":31,"
                + "\"className\":\"大一班\",\"normalNum\":180,\"normalPer\":90,\"absenceNum\":12,\"absencePer\":6,"
                + "\"personalLeave\":5,\"personalPer\":3,\"sickLeave\":2,\"sickPer\":1}]}");
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(7L);
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);

        final ChildAttendanceMonthActivity screen = app.open(ChildAttendanceMonthActivity.class,
                "yxb://yxb_child_attendance_month", extras).get();

        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        app.waitUntil("the class row", () -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("大一班", text(row, R.id.tv_class_name));
        assertEquals("90.0%", text(row, R.id.tv_attendance_count));
        assertEquals("6.0%", text(row, R.id.tv_absence_count));
        assertEquals("3.0%", text(row, R.id.tv_affair_leave));
        assertEquals("1.0%", text(row, R.id.tv_sick_leave));
        // one short page: the last one
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_more_data).getVisibility());

        screen.findViewById(R.id.rb_attendance_detail).performClick();
        app.waitUntil("the row again", () -> list.getChildCount() > 0);
        row = list.getChildAt(0);
        assertEquals("出勤(人次)", text(screen.getWindow().getDecorView(), R.id.tv_should_attendance));
        assertEquals("180", text(row, R.id.tv_attendance_count));
        assertEquals("12", text(row, R.id.tv_absence_count));
        assertEquals("5", text(row, R.id.tv_affair_leave));
        assertEquals("2", text(row, R.id.tv_sick_leave));
    }
}

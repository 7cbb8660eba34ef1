package com.welbera.cicada.business.attendance_child.view.impl;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.ui.view.wheelview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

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

    @Test
    public void fullAttendanceMonthPickerTakesTheSchoolsCreationMonthAndForgetsARejectedOne() {
        app.logIn(1001L, 0, 1);
        Calendar created = Calendar.getInstance();
        created.add(Calendar.MONTH, -3);
        app.answer("/kidscare/app/attendance/fullAttendanceBaby",
                "{\"schoolCreateDate\":" + created.getTimeInMillis() + "}");
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(7L);
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);
        ChildAttendanceMonthActivity screen = app.open(ChildAttendanceMonthActivity.class,
                "yxb://yxb_child_attendance_month", extras).get();
        screen.findViewById(R.id.rb_attendance_fullworkbaby).performClick();
        app.idle();
        View months = screen.findViewById(R.id.dateView_lastmaoth);

        pickMonth(months, created.get(Calendar.YEAR), created.get(Calendar.MONTH));
        assertEquals(String.format("%02d", created.get(Calendar.MONTH) + 1), text(months, R.id.tv_month));

        Calendar before = (Calendar) created.clone();
        before.add(Calendar.MONTH, -1);
        pickMonth(months, before.get(Calendar.YEAR), before.get(Calendar.MONTH));
        months.findViewById(R.id.fl_arrow_right).performClick();
        app.idle();
        Calendar after = (Calendar) created.clone();
        after.add(Calendar.MONTH, 1);
        assertEquals(String.format("%02d", after.get(Calendar.MONTH) + 1), text(months, R.id.tv_month));
    }

    /** Opens the month sheet of the date view, turns its wheels to the month and confirms. */
    private void pickMonth(View dateView, int year, int month) {
        dateView.findViewById(R.id.rl_date_time).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView years = (WheelView) sheet.getContentView().findViewById(R.id.startup_wheel_year);
        years.setCurrentItem(year - 1950);
        ((WheelView) sheet.getContentView().findViewById(R.id.startup_wheel_month)).setCurrentItem(month);
        sheet.getContentView().findViewById(R.id.startup_date_sure).performClick();
        app.idle();
    }
}

package com.welbera.cicada.business.contact.view.impl;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.ClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class's home page (yxb://classHome) as a teacher sees it. */
@RunWith(RobolectricTestRunner.class)
public class ClassHomeActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The names under the avatars of a section, left to right. */
    private static List<String> names(ClassHomeActivity screen, int recyclerViewId) {
        RecyclerView row = (RecyclerView) screen.findViewById(recyclerViewId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.classhome_member_name)).getText().toString());
        }
        return names;
    }

    private static String text(ClassHomeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersTheServerGives() {
        app.logIn(1004L, 2, 2);
        app.answer("/uc/api/class/teachers", "[{\"userId\":11,\"userName\":\"张老师\"},{\"userId\":12,\"userName\":\"王老师\"}]")
                .answer("/uc/api/class/parents", "[{\"userId\":21,\"userName\":\"小明妈妈\"}]")
                .answer("/uc/api/class/students", "[{\"childId\":31,\"childName\":\"小明\"},"
                        + "{\"childId\":32,\"childName\":\"小红\"},{\"childId\":33,\"childName\":\"小刚\"}]");
        ClassInfo classInfo = new ClassInfo();
        classInfo.setClassId(501L);
        classInfo.setSchoolId(1L);
        classInfo.setClassName("大一班");
        Bundle extras = new Bundle();
        extras.putParcelable("class_info", classInfo);

        final ClassHomeActivity screen = app.open(ClassHomeActivity.class, "yxb://classHome", extras).get();

        app.waitUntil("the three lists", () -> names(screen, R.id.classhome_student_recyclerview).size() == 3
                && names(screen, R.id.classhome_teacher_recyclerview).size() == 2
                && names(screen, R.id.classhome_parent_recyclerview).size() == 1);
        assertEquals("[张老师, 王老师]", names(screen, R.id.classhome_teacher_recyclerview).toString());
        assertEquals("[小明妈妈]", names(screen, R.id.classhome_parent_recyclerview).toString());
        assertEquals("[小明, 小红, 小刚]", names(screen, R.id.classhome_student_recyclerview).toString());
        assertEquals("2人", text(screen, R.id.classhome_teacher_count));
        assertEquals("1人", text(screen, R.id.classhome_parent_count));
        assertEquals("3人", text(screen, R.id.classhome_student_count));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.classhome_ll_parent).getVisibility());
        assertEquals(501L, (long) JSON.parseObject(app.requestBody("/uc/api/class/students"))
                .getJSONObject("data").getLong("classId"));
    }
}

package com.welbera.cicada.business.appliance.material.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 易耗品登记 (yxb://consumables_register) and its category picker as a head opens them. */
@RunWith(RobolectricTestRunner.class)
public class ConsumableListFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aCategoryWithoutSubcategoriesLeavesTheRightColumnBlank() {
        app.logIn(1001L, 0, 3);
        app.answer("/logistics/catalog/left/list", "{\"code\":\"0\",\"name\":\"全部易耗品\",\"childInfo\":["
                + "{\"code\":\"01\",\"name\":\"文具\",\"childInfo\":[{\"code\":\"0101\",\"name\":\"纸笔\"}]},"
                + "{\"code\":\"02\",\"name\":\"餐具\"}]}");
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(1L);
        school.setSchoolName("阳光幼儿园");
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);
        extras.putInt("type", 1);
        final CompontentActivity screen = app.open(CompontentActivity.class, "yxb://consumables_register", extras).get();

        app.waitUntil("the categories", () -> {
            screen.findViewById(R.id.fr_material_list_type).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView left = (RecyclerView) picker.findViewById(R.id.fr_material_pop_leftrv);
        final RecyclerView right = (RecyclerView) picker.findViewById(R.id.fr_material_pop_rightrv);
        app.waitUntil("both categories", () -> right.getChildCount() == 2);
        right.getChildAt(0).performClick();
        app.waitUntil("文具 and 餐具 on the left", () -> left.getChildCount() == 2);
        assertEquals("餐具", ((TextView) left.getChildAt(1).findViewById(R.id.fr_materialpop_item_txt)).getText().toString());

        left.getChildAt(1).performClick();
        app.waitUntil("the right column blank", () -> right.getChildCount() == 0);
    }
}

package com.welbera.cicada.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lists show every row at its own height; the add and publish buttons draw where the code shows them. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsAndButtonsTest {
    @Rule
    public final AppRule app = new AppRule();

    private static Bundle school(int type) {
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", RouteTest.school());
        extras.putInt("type", type);
        return extras;
    }

    @Test
    public void purchaseListShowsBothRowsAndItsAddButtonOpensANewRequestWithoutVoid() {
        app.logIn(1001L, 0, 3);
        app.answer("/logistics/requisitions/list", "{\"rows\":["
                + "{\"id\":1,\"code\":\"SG001\",\"createDate\":1500000000000,\"reqGoodsHistoryList\":[]},"
                + "{\"id\":2,\"code\":\"SG002\",\"createDate\":1500000000000,\"reqGoodsHistoryList\":[]}]}");
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://consumables_apply_purchase", school(1)).get();

        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.fr_material_list_recyclerview);
        app.waitUntil("both rows", () -> list.getChildCount() == 2);
        // the second row follows the first, which is no taller than the screen
        View first = list.getChildAt(0);
        assertTrue(first.getBottom() <= list.getChildAt(1).getTop());
        assertTrue(first.getHeight() < list.getRootView().getHeight());

        ImageView add = (ImageView) screen.findViewById(R.id.fr_material_list_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertNotNull(add.getDrawable());
        add.performClick();
        CompontentActivity request = app.started(CompontentActivity.class).get();
        assertEquals(View.GONE, request.findViewById(R.id.fr_consumableapply_detail_cancel).getVisibility());
    }

    @Test
    public void claimListShowsARequestThatHasNoAuditorStatusYet() {
        app.logIn(1001L, 0, 3);
        app.answer("/logistics/useRequisitions/list", "{\"rows\":["
                + "{\"id\":1,\"code\":\"SL001\",\"createDate\":1500000000000,\"auditorStatus\":0,\"reqGoodsHistoryList\":[]},"
                + "{\"id\":2,\"code\":\"SL002\",\"createDate\":1500000000000,\"reqGoodsHistoryList\":[]}]}");
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://consumables_apply_purchase", school(3)).get();

        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.fr_material_list_recyclerview);
        app.waitUntil("both rows", () -> list.getChildCount() == 2);
        assertEquals("待审核", ((TextView) list.getChildAt(0).findViewById(R.id.fr_consumableapply_item_auditstatus)).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.fr_consumableapply_item_auditstatus)).getText().toString());
    }

    @Test
    public void leaveListShowsItsPublishButton() {
        app.logIn(1003L, 2, 1);
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 1L);
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://teacher_leave_list", extras).get();

        ImageView publish = (ImageView) screen.findViewById(R.id.iv_publish);
        assertEquals(View.VISIBLE, publish.getVisibility());
        assertNotNull(publish.getDrawable());
    }

    @Test
    public void rowsThatAdaptersInflateWrapTheirContent() {
        int[] rows = {R.layout.fr_teacherleave_item, R.layout.activity_attendance_child_month_item,
                R.layout.act_chosetype_listitem, R.layout.fr_recipe_item, R.layout.fr_parentrecipe_item,
                R.layout.fr_classmanage_listitem, R.layout.fr_staffmanagement_listitem, R.layout.fr_material_item,
                R.layout.fr_energyanayles_item, R.layout.act_material_item, R.layout.fr_consumableapply_listitem,
                R.layout.fr_consumableapply_detail_listitem, R.layout.fr_incomeoutinventory_listitem,
                R.layout.fr_incomeoutinventory_detail_item, R.layout.fr_incomeout_inventory_second_item,
                R.layout.fr_consumable_apply_listitem, R.layout.fr_consumable_inventory_detail_listitem,
                R.layout.act_fullworkbaby_item, R.layout.fr_childattendance_detail_item,
                R.layout.fr_teacherattendance_dayreport_item, R.layout.fr_teacherattendance_wmyreport_item,
                R.layout.fr_exception_attendance_item, R.layout.list_item_choose_school_class,
                R.layout.fr_salary_listitem, R.layout.fr_enchashment_listitem, R.layout.fr_finance_plancharge_item,
                R.layout.act_chosemember_parent, R.layout.act_chosetype_listitem_item, R.layout.act_dish_material_item,
                R.layout.act_freshltem_commentitem, R.layout.act_materialtype_item, R.layout.act_publish_listitem,
                R.layout.chargeclass_item, R.layout.chargeplan_item, R.layout.chargetype_item,
                R.layout.fr_finance_expend_item, R.layout.fr_finance_hascharge_item, R.layout.fr_heartperson_item,
                R.layout.fr_materialitem_item, R.layout.fr_materialpop_list_item, R.layout.fr_person_item,
                R.layout.personcenter_recyclerviewitem, R.layout.selectbaby_item};
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int row : rows) {
            assertEquals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(row),
                    ViewGroup.LayoutParams.WRAP_CONTENT, inflater.inflate(row, parent, false).getLayoutParams().height);
        }
    }
}

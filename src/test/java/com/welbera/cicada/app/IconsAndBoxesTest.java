package com.welbera.cicada.app;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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

/** Buttons, arrows and chooser boxes that the code never paints draw a picture of their own. */
@RunWith(RobolectricTestRunner.class)
public class IconsAndBoxesTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void pickedLeaveTypeShowsAnotherBoxThanTheOthers() {
        app.logIn(1003L, 2, 1);
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 1L);
        extras.putString("请假", "type");
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://select_leave_type_leader", extras).get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.fr_selectleader_recyclerview);
        app.waitUntil("the leave types", () -> list.getChildCount() > 2);

        list.getChildAt(1).performClick();
        app.idle();
        Bitmap first = box(list, 0), picked = box(list, 1);
        assertTrue(first.sameAs(box(list, 2)));
        assertFalse(first.sameAs(picked));
    }

    private static Bitmap box(RecyclerView list, int row) {
        return picture(list.getChildAt(row).findViewById(R.id.act_chosetype_listitem_checkbox));
    }

    /** What the view shows now: its image, or else its background. */
    private static Bitmap picture(View view) {
        Drawable shown = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? ((ImageView) view).getDrawable() : view.getBackground();
        return ((BitmapDrawable) shown.getCurrent()).getBitmap();
    }

    @Test
    public void boxesThatTheCodeSelectsLookDifferentWhenPicked() {
        int[][] boxes = {
                {R.layout.act_chosemember_parent, R.id.act_chosetype_checkbox},
                {R.layout.act_chosetype_listitem_item, R.id.act_chosetype_listitem_checkbox},
                {R.layout.fr_materiallist_item, R.id.fr_materialist_item_select},
                {R.layout.selectbaby_item, R.id.dialog_selectbaby_item_checkbox},
                {R.layout.activity_login, R.id.iv_checkbox},
                {R.layout.activity_verifyphone, R.id.act_verifyphone_iv_checkbox},
                {R.layout.list_item_card_child, R.id.iv_checkbox},
                {R.layout.list_item_baby_relation, R.id.iv_select},
                {R.layout.list_item_member, R.id.iv_select},
                {R.layout.dialog_select_paytype, R.id.dialog_paytype_cnbank_select},
                {R.layout.dialog_select_paytype, R.id.dialog_paytype_wxpay_select},
                {R.layout.dialog_select_paytype, R.id.dialog_paytype_alipay_select}};
        int[][] texts = {
                {R.layout.activity_attendance_teacher, R.id.tv_go_to_work},
                {R.layout.activity_attendance_teacher, R.id.tv_get_off_work},
                {R.layout.act_materialtype_item, R.id.act_materialtype_item_name},
                {R.layout.fr_publish_recipe, R.id.fr_publish_recipe_manage_material},
                {R.layout.fr_publish_recipe, R.id.fr_publish_recipe_add_recipe},
                {R.layout.fr_freshdetail, R.id.fr_freshdetail_likenum},
                {R.layout.personcenter_recyclerviewitem, R.id.personcenter_listitem_likenum}};
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int[] box : boxes) {
            View view = inflater.inflate(box[0], parent, false).findViewById(box[1]);
            Bitmap unpicked = picture(view);
            view.setSelected(true);
            assertFalse(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(box[1]),
                    unpicked.sameAs(picture(view)));
        }
        for (int[] text : texts) {
            TextView view = (TextView) inflater.inflate(text[0], parent, false).findViewById(text[1]);
            int unpicked = view.getCurrentTextColor();
            view.setSelected(true);
            assertNotEquals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(text[1]),
                    unpicked, view.getCurrentTextColor());
        }
    }

    @Test
    public void classManagementShowsItsBackArrow() {
        app.logIn(1001L, 0, 3);
        CompontentActivity screen = app.open(CompontentActivity.class, "yxb://classManagement", new Bundle()).get();

        ImageView back = (ImageView) screen.findViewById(R.id.fr_classmanagement_back);
        assertNotNull(back.getDrawable());
        back.performClick();
        // ButterKnife takes clicks again once the looper has turned.
        app.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void viewsThatTheCodeNeverPaintsHaveAPicture() {
        int[][] views = {
                {R.layout.fr_person_item, R.id.fr_person_item_checkbox},
                {R.layout.fr_material_select_popwin, R.id.fr_material_pop_right_blueright},
                {R.layout.fr_material_select_popwin, R.id.fr_material_pop_right_iv_grayright},
                {R.layout.fr_materialpop_list_item, R.id.fr_materialpop_item_iv_blueright},
                {R.layout.fr_materialpop_list_item, R.id.fr_materialpop_item_iv_grayright},
                {R.layout.fr_consumable_apply_listitem, R.id.fr_consumable_apply_listitem_applyiv},
                {R.layout.chargeplan_item, R.id.chargeplan_item_iv_next},
                {R.layout.activity_attendance_child_month_item, R.id.iv_next},
                {R.layout.fr_consumables_list, R.id.fr_material_list_down},
                {R.layout.fr_consumableapply_detail_listitem, R.id.fr_consumableapply_detail_item_ivdown},
                {R.layout.fr_fresh, R.id.fr_fresh_iv_down},
                {R.layout.fr_fresh, R.id.fr_fresh_setting},
                {R.layout.fr_smartreport, R.id.fr_smartreport_down},
                {R.layout.fragment_app, R.id.fr_appliance_down},
                {R.layout.fr_staffmanagement, R.id.fr_staffmanagement_back},
                {R.layout.fr_teacherpublishleave, R.id.fr_leave_back},
                {R.layout.fr_freshdetail, R.id.fr_freshdetail_back},
                {R.layout.fr_freshdetail, R.id.fr_freshdetail_share},
                {R.layout.fr_freshdetail, R.id.fr_freshdetail_smile},
                {R.layout.fr_freshdetail, R.id.iv_send},
                {R.layout.fr_masterletter_detail, R.id.fr_masterlatterdetail_back},
                {R.layout.fr_masterletter_detail, R.id.fr_masterlatterdetail_smile},
                {R.layout.fr_masterletter_detail, R.id.iv_send},
                {R.layout.fr_masterletter_detail, R.id.fr_masterlatterdetail_voiceiv},
                {R.layout.fr_schoolnotice_detail, R.id.fr_schoolnotice_detail_voiceiv},
                {R.layout.personcenter_recyclerviewitem, R.id.personcenter_listitem_voiceiv},
                {R.layout.activity_person_center, R.id.personcenter_call},
                {R.layout.activity_person_center, R.id.personcenter_sendmsg},
                {R.layout.activity_person_center, R.id.personcenter_centerview},
                {R.layout.activity_attendance_teacher_month, R.id.attendance_month_setting},
                {R.layout.fr_enchashment, R.id.fr_enchashment_iv_publish},
                {R.layout.fr_consumables_search, R.id.fr_material_search_ivsearch},
                {R.layout.fr_consumables_search, R.id.fr_material_search_cancel},
                {R.layout.list_item_live, R.id.imageViewPlay},
                {R.layout.activity_login, R.id.iv_delete},
                {R.layout.act_dish_material_item, R.id.act_dish_material_item_delete},
                {R.layout.act_material_item, R.id.act_material_item_delete},
                {R.layout.fr_publish_enchashment, R.id.fr_publish_enchashment_delete},
                {R.layout.fr_share_qrcode, R.id.fr_share_qrcode_addschool},
                {R.layout.fr_share_qrcode, R.id.fr_share_qrcode_addclass},
                {R.layout.fr_parentrecipe_item, R.id.fr_parentrecipe_item_today},
                {R.layout.image_preview_item, R.id.imageViewThumb}};
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int[] view : views) {
            ImageView image = (ImageView) inflater.inflate(view[0], parent, false).findViewById(view[1]);
            assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view[1]),
                    image.getDrawable() != null || image.getBackground() != null);
        }
    }
}

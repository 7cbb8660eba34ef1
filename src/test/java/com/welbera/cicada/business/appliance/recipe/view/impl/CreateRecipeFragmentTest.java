package com.welbera.cicada.business.appliance.recipe.view.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.startup.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 创建食谱 (yxb://create_recipe) and its publish screen, for a head teacher. */
@RunWith(RobolectricTestRunner.class)
public class CreateRecipeFragmentTest {
    private static final String RECIPES = "/kidscare/app/diet/recipe/getRecipes";
    private static final String CREATE = "/kidscare/app/diet/recipe/createSimpleRecipe";
    private static final String ROW = "{\"id\":%d,\"recipeName\":\"%s\",\"makerName\":\"园长\"}";

    @Rule
    public final AppRule app = new AppRule();

    private Activity create;

    /** Taps the view and lets the tap's handling end (butter knife drops a tap while one runs). */
    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        app.idle();
    }

    /** 确定 on the picker that shows. */
    private static void sure() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.buttonSure) != null) {
                dialog.findViewById(R.id.buttonSure).performClick();
            }
        }
    }

    /** Opens the create screen, picks the default meal types and today, names and describes it, 保存. */
    private Activity publishScreen(String name) {
        app.answer("/kidscare/app/diet/recipe/isDietSchool", "{\"b\":false}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 7L);
        create = app.open(CompontentActivity.class, "yxb://create_recipe", extras).get();
        click(create, R.id.fr_createrecipe_choosetype);
        sure();
        click(create, R.id.fr_createrecipe_choosedate);
        sure();
        ((EditText) create.findViewById(R.id.fr_createrecipe_et_name)).setText(name);
        ((EditText) create.findViewById(R.id.fr_createrecipe_et_detail)).setText("少油少盐");
        click(create, R.id.fr_createrecipe_save);
        return app.started(CompontentActivity.class).get();
    }

    private void addDish(Activity screen, String dish, String... materials) {
        ((EditText) screen.findViewById(R.id.fr_publish_recipe_et_dish)).setText(dish);
        for (String material : materials) {
            ((EditText) screen.findViewById(R.id.fr_publish_recipe_et_material)).setText(material);
            click(screen, R.id.fr_publish_recipe_add_material);
        }
        click(screen, R.id.fr_publish_recipe_add_recipe);
    }

    @Test
    public void publishedRecipeIsSentWithItsDishesAndThePublishedListReloads() {
        app.logIn(1001L, 0, 1);
        app.answer(RECIPES, "{\"rows\":[" + String.format(ROW, 1, "周一食谱") + "," + String.format(ROW, 2, "周二食谱") + "]}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 7L);
        CompontentActivity home = app.open(CompontentActivity.class, "yxb://recipe_teacher", extras).get();
        Fragment page = null;
        for (Fragment each : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            page = each instanceof HasPublishRecipeFragment ? each : page;
        }
        final RecyclerView published = (RecyclerView) page.getView().findViewById(R.id.fr_mypublish_recyclerview);
        app.waitUntil("the published list", () -> published.getAdapter().getItemCount() == 2);

        final Activity screen = publishScreen("周三食谱");
        addDish(screen, "红烧肉", "猪肉", "土豆");
        addDish(screen, "番茄炒蛋", "番茄");
        app.answer(CREATE, "{\"b\":true}");
        app.answer(RECIPES, "{\"rows\":[" + String.format(ROW, 3, "周三食谱") + "," + String.format(ROW, 1, "周一食谱") + ","
                + String.format(ROW, 2, "周二食谱") + "]}");
        click(screen, R.id.fr_publish_recipe_publish);

        app.waitUntil("both screens closing", () -> screen.isFinishing() && create.isFinishing());
        JSONObject sent = JSON.parseObject(app.requestBody(CREATE)).getJSONObject("data");
        assertEquals("周三食谱", sent.getString("recipeName"));
        assertEquals("少油少盐", sent.getString("description"));
        // 早餐 早点 午餐 午点 晚餐, the types picked by default: 1 + 2 + 4 + 8 + 16
        assertEquals(31, sent.getIntValue("category"));
        // the date picker opens on today
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                DateUtils.date2TimeStamp(sent.getLong("time"), "yyyy-MM-dd"));
        assertEquals(1, sent.getIntValue("isSend"));
        assertEquals(JSON.parseArray("[{\"keyName\":\"菜肴\",\"dishName\":\"红烧肉\",\"materialList\":[{\"keyName\":\"食材\",\"materialName\":\"猪肉\"},"
                + "{\"keyName\":\"食材\",\"materialName\":\"土豆\"}]},{\"keyName\":\"菜肴\",\"dishName\":\"番茄炒蛋\","
                + "\"materialList\":[{\"keyName\":\"食材\",\"materialName\":\"番茄\"}]}]"), sent.getJSONArray("dishes"));
        assertEquals("[]", sent.getJSONArray("pictures").toJSONString());
        app.waitUntil("the published list with the new recipe", () -> published.getAdapter().getItemCount() == 3);
        assertEquals("周三食谱", ((TextView) published.getChildAt(0).findViewById(R.id.fr_recipe_item_name)).getText().toString());
    }

    @Test
    public void emptyRecipeIsNotSentAndNotPublishingSavesItUnpublished() {
        app.logIn(1001L, 0, 1);
        app.answer(CREATE, "{\"b\":true}");
        final Activity screen = publishScreen("周四食谱");

        click(screen, R.id.fr_publish_recipe_notpublish);
        app.idle();
        assertEquals("请添加菜肴", ShadowToast.getTextOfLatestToast());

        addDish(screen, "小米粥", "小米");
        click(screen, R.id.fr_publish_recipe_notpublish);
        app.waitUntil("both screens closing", () -> screen.isFinishing() && create.isFinishing());
        // the first request is this one: the empty recipe sent nothing
        JSONObject sent = JSON.parseObject(app.requestBody(CREATE)).getJSONObject("data");
        assertEquals("小米粥", sent.getJSONArray("dishes").getJSONObject(0).getString("dishName"));
        assertEquals(0, sent.getIntValue("isSend"));
    }
}

package com.welbera.cicada.business.paymentRemind.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 缴费助手 (yxb://payment_main) as a parent's application list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.fr_mypublish_recyclerview);
    }

    @Test
    public void pagesAreTheUnpaidAndPaidBillsAndTheUnpaidCountShowsOnTheFirstTab() {
        app.logIn(1002L, 1, 0);
        AppPreferences.getInstance().setUserAccount("13800000000");
        app.answer("/yucai/app/notoken/chargeLists",
                "{\"records\":3,\"rows\":[{\"id\":1,\"plaChargeMainName\":\"九月保育费\",\"chaMoney\":120000}]}");
        app.answer("/yucai/app/notoken/payOrderList",
                "{\"rows\":[{\"id\":2,\"chaChargeMainNum\":\"D20260801\",\"chaMoney\":50000}]}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 7L);
        extras.putString("schoolName", "阳光幼儿园");

        PaymentActivity screen = app.open(PaymentActivity.class, "yxb://payment_main", extras).get();

        // the pager holds both pages: the current one and its neighbour
        final List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof WaitChargeFragment);
        assertTrue(pages.get(1) instanceof HasChargeFragment);
        final TabLayout tabs = (TabLayout) screen.findViewById(R.id.act_payment_tablay);
        assertEquals("已缴账单", tabs.getTabAt(1).getText().toString());
        app.waitUntil("both lists and the count", () -> list(pages.get(0)).getChildCount() > 0
                && list(pages.get(1)).getChildCount() > 0 && "待缴账单(3)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("九月保育费", text(list(pages.get(0)).getChildAt(0), R.id.fr_charge_item_chargeName));
        assertEquals("D20260801", text(list(pages.get(1)).getChildAt(0), R.id.fr_charge_item_chargeName));
    }

    @Test
    public void afterTheScreenTurnsPickingAnotherChildShowsThatChildsBills() {
        app.logIn(500L, 1, 0);
        AppPreferences.getInstance().setUserAccount("13800000000");
        // 小明 and 小刚, both in the school's 大一班, as the contacts page stores them
        final Application application = RuntimeEnvironment.getApplication();
        ContextInfo context = JSON.parseObject("{\"customerType\":1,\"roleType\":0,"
                + "\"userInfo\":{\"userId\":500,\"userName\":\"李妈妈\"},"
                + "\"schoolDetailList\":[{\"roleType\":1,\"schoolInfo\":{\"schoolId\":7,\"schoolName\":\"阳光幼儿园\"},"
                + "\"classInfoList\":[{\"classId\":3,\"schoolId\":7,\"className\":\"大一班\"}]}],"
                + "\"childInfoList\":["
                + "{\"childId\":101,\"childName\":\"小明\",\"childClassInfos\":[{\"classId\":3,\"schoolId\":7}]},"
                + "{\"childId\":103,\"childName\":\"小刚\",\"childClassInfos\":[{\"classId\":3,\"schoolId\":7}]}]}",
                ContextInfo.class);
        final DBContactsHelper contacts = DBContactsHelper.getInstance(application);
        contacts.insertContactsInfo(application, context);
        PreferencesUtil.setPreferences(application, "child_info_list", context.getChildInfoList());
        app.waitUntil("the children stored",
                () -> contacts.getChildInfoListBySchoolId(application, 7L).size() == 2);
        app.answer("/yucai/app/notoken/chargeLists",
                "{\"records\":1,\"rows\":[{\"id\":1,\"plaChargeMainName\":\"九月保育费\",\"chaMoney\":120000}]}");
        app.answer("/yucai/app/notoken/payOrderList", "{\"rows\":[]}");
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 7L);
        extras.putString("schoolName", "阳光幼儿园");
        ActivityController<PaymentActivity> controller = app.open(PaymentActivity.class, "yxb://payment_main", extras);

        // the screen turns: the pages come back from the saved state
        controller.recreate();
        PaymentActivity screen = controller.get();
        final Fragment unpaid = screen.getSupportFragmentManager().getFragments().get(0);
        app.waitUntil("小明's bills", () -> list(unpaid).getChildCount() > 0);
        assertEquals("九月保育费", text(list(unpaid).getChildAt(0), R.id.fr_charge_item_chargeName));

        app.answer("/yucai/app/notoken/chargeLists",
                "{\"records\":1,\"rows\":[{\"id\":2,\"plaChargeMainName\":\"十月伙食费\",\"chaMoney\":30000}]}");
        screen.findViewById(R.id.act_payment_ll_title).performClick();
        ListView names = (ListView) shadowOf(application).getLatestPopupWindow().getContentView();
        assertEquals("小刚", names.getAdapter().getItem(1));
        names.performItemClick(null, 1, 1);
        app.waitUntil("小刚's bills", () -> list(unpaid).getChildCount() > 0
                && "十月伙食费".equals(text(list(unpaid).getChildAt(0), R.id.fr_charge_item_chargeName)));
    }
}

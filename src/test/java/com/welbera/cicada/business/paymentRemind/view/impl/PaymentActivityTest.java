package com.welbera.cicada.business.paymentRemind.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.storage.preference.AppPreferences;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

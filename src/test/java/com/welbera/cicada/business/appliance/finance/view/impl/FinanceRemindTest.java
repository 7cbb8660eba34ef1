package com.welbera.cicada.business.appliance.finance.view.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.contact.domain.SchoolInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 一键提醒 on the head's paid/unpaid report (the school) and on one class of it. */
@RunWith(RobolectricTestRunner.class)
public class FinanceRemindTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Opens the link with the reminder not sent yet; the button shows, a confirmed tap sends the
     * reminder and hides it. Returns the classId the reminder was sent for.
     */
    private long remind(String link, Bundle extras, int button) {
        app.logIn(1001L, 0, 1);
        app.answer("/yucai/planChargeMain/hasNotifyAll", "{\"b\":false}");
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(1L);
        school.setSchoolName("阳光幼儿园");
        extras.putParcelable("school_info", school);
        Activity screen = app.open(CompontentActivity.class, link, extras).get();
        final View remind = screen.findViewById(button);
        app.waitUntil("the reminder button", () -> remind.getVisibility() == View.VISIBLE);
        remind.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.startup_dialog_positive).performClick();
        String sent = app.requestBody("/yucai/planChargeMain/notifyAll");
        app.waitUntil("the button hidden once sent", () -> remind.getVisibility() == View.GONE);
        return JSON.parseObject(sent).getJSONObject("data").getLongValue("classId");
    }

    @Test
    public void theSchoolsReminderShowsAndGoesToTheWholeSchool() {
        Bundle extras = new Bundle();
        extras.putInt("from", 2);
        assertEquals(0L, remind("yxb://finance", extras, R.id.fr_finance_payremind));
    }

    @Test
    public void aClasssReminderShowsAndGoesToThatClass() {
        ChargeReport report = new ChargeReport();
        report.setChaClassId(11L);
        report.setChaClaName("大一班");
        Bundle extras = new Bundle();
        extras.putLong("start_date", 1_498_838_400_000L);
        extras.putLong("end_date", 1_501_516_799_999L);
        extras.putParcelable("transfer_data", report);
        assertEquals(11L, remind("yxb://finance_hasandplancharge_detail", extras, R.id.fr_hasplancharge_payremind));
    }

    @Test
    public void theIncomeReportDropsEveryTotalRow() {
        app.logIn(1001L, 0, 1);
        app.answer("/yucai/accounting/incomeItemReport/query", "{\"rows\":["
                + "{\"itemName\":\"保育费\",\"amount\":120000},{\"itemName\":\"合计\",\"amount\":150000},"
                + "{\"itemName\":\"合计\",\"amount\":150000},{\"itemName\":\"餐费\",\"amount\":30000}]}");
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(1L);
        school.setSchoolName("阳光幼儿园");
        Bundle extras = new Bundle();
        extras.putParcelable("school_info", school);
        extras.putInt("from", 3);
        Activity screen = app.open(CompontentActivity.class, "yxb://finance", extras).get();
        final RecyclerView rows = (RecyclerView) screen.findViewById(R.id.fr_finance_class_recyclerview);
        app.waitUntil("the income rows", () -> rows.getAdapter().getItemCount() > 0);
        // 保育费 and 餐费 only
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}

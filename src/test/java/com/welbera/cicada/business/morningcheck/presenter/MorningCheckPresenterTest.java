package com.welbera.cicada.business.morningcheck.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The morning check screen (yxb://morning_check_main): the user's children in the school come
 * from the stored contacts, and the check of the picked child and day from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningCheckPresenterTest {
    /**
     * A parent with 小明 and 小红 of their own and 小刚 as a relative; 小红's class is in another
     * school.
     */
    private static final String CONTEXT = "{\"customerType\":1,\"roleType\":1,"
            + "\"userInfo\":{\"userId\":500,\"userName\":\"李妈妈\"},"
            + "\"schoolDetailList\":["
            + "{\"roleType\":1,\"schoolInfo\":{\"schoolId\":12,\"schoolName\":\"阳光幼儿园\"},"
            + "\"classInfoList\":[{\"classId\":3,\"schoolId\":12,\"className\":\"大一班\"}]},"
            + "{\"roleType\":1,\"schoolInfo\":{\"schoolId\":13,\"schoolName\":\"彩虹幼儿园\"},"
            + "\"classInfoList\":[{\"classId\":4,\"schoolId\":13,\"className\":\"小二班\"}]}],"
            + "\"childInfoList\":["
            + "{\"childId\":101,\"childName\":\"小明\",\"childClassInfos\":[{\"classId\":3,\"schoolId\":12}]},"
            + "{\"childId\":102,\"childName\":\"小红\",\"childClassInfos\":[{\"classId\":4,\"schoolId\":13}]}],"
            + "\"relativeChildInfoList\":["
            + "{\"childId\":103,\"childName\":\"小刚\",\"childClassInfos\":[{\"classId\":3,\"schoolId\":12}]}]}";

    private static final String CHECK = "{\"temperature\":\"36.5\",\"height\":110,\"weight\":19.36,"
            + "\"handsState\":\"0\",\"pharyngitisState\":\"1\",\"nailsState\":\"0\"}";

    private final MockWebServer server = new MockWebServer();
    private Activity screen;

    @Before
    public void seedContactsAndStartServer() throws Exception {
        // stored as ContactPresenter.getUserContext stores the server's user context
        final Application app = RuntimeEnvironment.getApplication();
        ContextInfo contextInfo = JSON.parseObject(CONTEXT, ContextInfo.class);
        DBContactsHelper.getInstance(app).insertContactsInfo(app, contextInfo);
        PreferencesUtil.setPreferences(app, "child_info_list", contextInfo.getChildInfoList());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DBContactsHelper.getInstance(app).getContextInfo() != null;
            }
        });

        server.start();
        System.setProperty("cicada.api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("cicada.api.url");
        server.shutdown();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private void open() {
        Bundle extras = new Bundle();
        extras.putLong("schoolId", 12L);
        Router.sharedRouter().open("yxb://morning_check_main", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(CompontentActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the screen shows a check (the header with CHECK's temperature) or, when noData,
     * its no-data text; returns the data of the request that was answered.
     */
    private JSONObject answered(final boolean noData) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean noDataShown = screen.findViewById(R.id.morning_check_no_data).getVisibility() == View.VISIBLE;
                if (noData) {
                    return noDataShown;
                }
                TextView temperature = (TextView) screen.findViewById(R.id.morningcheck_rv_header_tw);
                return !noDataShown && temperature != null && "36.5".equals(temperature.getText().toString());
            }
        });
        return JSON.parseObject(server.takeRequest().getBody().readUtf8()).getJSONObject("data");
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    @Test
    public void theFirstChildOfTheSchoolAndTodaysCheckAreShown() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + CHECK + "}"));

        open();
        JSONObject sent = answered(false);

        assertEquals(12, sent.getLongValue("schoolId"));
        assertEquals(101, sent.getLongValue("childId"));
        assertEquals(day(System.currentTimeMillis()), day(sent.getLongValue("checkDate")));
        assertEquals("小明", text(R.id.morning_check_child_name));
        // 小刚 is in the school too, so there is a choice
        assertEquals(View.VISIBLE, screen.findViewById(R.id.morning_check_arrow_down).getVisibility());
        assertEquals("36.5", text(R.id.morningcheck_rv_header_tw));
        assertEquals("110.0", text(R.id.morningcheck_rv_header_sg));
        assertEquals("19.36", text(R.id.morningcheck_rv_header_tz));
        assertEquals("BMI = 16.00", text(R.id.morningcheck_rv_header_result));
        assertEquals("正 常", text(R.id.morningcheck_rv_header_sj));
        assertEquals("异 常", text(R.id.morningcheck_rv_header_kq));
        assertEquals("暂 无", text(R.id.morningcheck_rv_header_ws));
        assertEquals("正 常", text(R.id.morningcheck_rv_header_zj));
        // the header, a row for each of the three photos, the footer
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.morning_check_rv);
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void pickingAnotherChildOrDayFetchesItsCheckAndADayWithoutOneShowsNoData() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + CHECK + "}"));
        open();
        answered(false);

        // the picker lists the school's children only; 小刚 was not checked today
        server.enqueue(new MockResponse().setBody("{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":{}}"));
        screen.findViewById(R.id.morning_check_child_select).performClick();
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, names.getAdapter().getCount());
        assertEquals("小明", names.getAdapter().getItem(0));
        assertEquals("小刚", names.getAdapter().getItem(1));
        names.performItemClick(null, 1, 1);
        JSONObject sent = answered(true);
        assertEquals(103, sent.getLongValue("childId"));
        assertEquals("小刚", text(R.id.morning_check_child_name));

        // the day before, with a check
        server.enqueue(new MockResponse().setBody(
                "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + CHECK + "}"));
        screen.findViewById(R.id.iv_arrow_left).performClick();
        sent = answered(false);
        assertEquals(103, sent.getLongValue("childId"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(day(yesterday.getTimeInMillis()), day(sent.getLongValue("checkDate")));

        // back to today: the server has nothing at all
        server.enqueue(new MockResponse().setBody("{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":null}"));
        screen.findViewById(R.id.iv_arrow_right).performClick();
        sent = answered(true);
        assertEquals(day(System.currentTimeMillis()), day(sent.getLongValue("checkDate")));
    }

    @Test
    public void aDayWithoutAWeightShowsNoBmiInsteadOfTheDayBeforesOne() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + CHECK + "}"));
        open();
        answered(false);
        assertEquals("BMI = 16.00", text(R.id.morningcheck_rv_header_result));

        // the day before, only the temperature and the height were taken
        server.enqueue(new MockResponse().setBody("{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":"
                + "{\"temperature\":\"36.8\",\"height\":110}}"));
        screen.findViewById(R.id.iv_arrow_left).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "36.8".equals(text(R.id.morningcheck_rv_header_tw));
            }
        });
        assertEquals("暂 无", text(R.id.morningcheck_rv_header_tz));
        assertEquals("BMI = 暂 无", text(R.id.morningcheck_rv_header_result));
    }
}

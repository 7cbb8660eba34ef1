package com.welbera.cicada.storage.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.login.view.impl.LoginActivity;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.splash.view.impl.GuideActivity;
import com.welbera.cicada.business.splash.view.impl.SplashActivity;
import com.welbera.cicada.storage.db.DBManager;
import com.welbera.startup.common.config.BaseAppPreferences;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The session the screens keep in preferences: what the login writes, the token on the API
 * calls, the saved user the splash reads on the next start, and what the logout clears and keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionPreferencesTest {
    private static final String PHONE = "13800000000";
    private static final String LOGIN = "{\"userId\":1001,\"token\":\"tk-1\",\"loginNumber\":\"" + PHONE
            + "\",\"hasConfirm\":true,\"liteUserContext\":{\"customerType\":0}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String bizData = "null";
                if (request.getPath().startsWith("/uc/user/yxbLogin")) {
                    bizData = LOGIN;
                } else if (request.getPath().startsWith("/uc/api/user/getUserContext")) {
                    bizData = "{\"customerType\":0,\"userInfo\":{\"userId\":1001,\"userName\":\"张园长\"}}";
                }
                return new MockResponse().setBody("{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + bizData + "}");
            }
        });
        server.start();
        System.setProperty("cicada.api.url", server.url("/").toString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DBManager.getInstance(app).closeDb();
    }

    @After
    public void stopServer() throws Exception {
        DBManager.getInstance(app).closeDb();
        System.clearProperty("cicada.api.url");
        server.shutdown();
    }

    /** Runs the main looper until the app opens a screen (the router opens from the app). */
    private Intent awaitStarted() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private String splashOpens() throws InterruptedException {
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.progress_bar).performClick();
        return awaitStarted().getComponent().getClassName();
    }

    private RecordedRequest takeRequest(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getRequestUrl().encodedPath().equals(path));
        return request;
    }

    @Test
    public void loginKeepsTheSessionForTheApiCallsAndTheNextStart() throws Exception {
        Router.sharedRouter().open("yxb://login");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitStarted()).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.iv_checkbox).performClick();
        // ButterKnife takes the next click only after the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.iv_next).performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertNull(takeRequest("/uc/user/yxbLogin").getRequestUrl().queryParameter("token"));
        assertEquals("tk-1", takeRequest("/uc/api/user/getUserContext").getRequestUrl().queryParameter("token"));
        assertEquals(1001L, AppPreferences.getInstance().getUserId());
        assertEquals(PHONE, AppPreferences.getInstance().getUserAccount());
        LoginResponse saved = PreferencesUtil.getPreferences(app, "user_info");
        assertEquals("tk-1", saved.getToken());
        assertEquals(0, saved.getLiteUserContext().getCustomerType());

        // the next start: the splash finds the saved user and its welcome call carries the token
        assertEquals(MainActivity.class.getName(), splashOpens());
        assertEquals("tk-1", takeRequest("/boss/page/getWelcomePage").getRequestUrl().queryParameter("token"));
    }

    @Test
    public void logoutClearsTheLoginAndKeepsThePhoneAndTheUsersSettings() throws Exception {
        // logged in as the login screen leaves it, with settings and history of that user
        AppPreferences.getInstance().setUserId(1001L);
        AppPreferences.getInstance().setLoginToken("tk-1");
        AppPreferences.getInstance().setLogin(true);
        PreferencesUtil.setPreferences(app, "user_info", JSON.parseObject(LOGIN, LoginResponse.class));
        UserPreferences.getInstance().setChatShieldStatus("zl42", true);
        UserPreferences.getInstance().setHasShowPopBanner(9);
        PreferencesUtil.setHistoryData(app, "fresh_list", new ArrayList<>(Arrays.asList("动态1")));

        Bundle args = new Bundle();
        args.putString("title", app.getString(R.string.setting));
        Router.sharedRouter().open("yxb://setting", args);
        CompontentActivity settings = Robolectric.buildActivity(CompontentActivity.class, awaitStarted()).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.startup_dialog_positive).performClick();

        assertEquals(GuideActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(0L, AppPreferences.getInstance().getUserId());
        assertEquals("", BaseAppPreferences.getInstance().getLoginToken());
        assertNull(PreferencesUtil.getPreferences(app, "user_info"));
        assertNull(PreferencesUtil.getHistoryData(app, "fresh_list"));
        assertTrue(AppPreferences.getInstance().hasShowGuaidedView());
        assertFalse(UserPreferences.getInstance().hasShowPopBanner(9));

        // the next start goes to the guide, and calls carry no token
        assertEquals(GuideActivity.class.getName(), splashOpens());
        assertNull(takeRequest("/boss/page/getWelcomePage").getRequestUrl().queryParameter("token"));
        // the login screen offers the phone number again
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        // the user's chat settings wait for the same user's next login
        AppPreferences.getInstance().setUserId(1001L);
        assertTrue(UserPreferences.getInstance().getChatShieldStatus("zl42"));
    }
}

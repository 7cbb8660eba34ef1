package com.welbera.cicada.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.domain.LiteUserContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the screen tests share: a local server in the school server's place (every path answers
 * success with the bizData given for it, null otherwise), the state a login leaves behind, screens
 * opened through the router, and waiting for answers that come back through the main thread.
 * <p>
 * The IM stand-in and the event bus are process-wide and outlive a test, so the screens a test
 * opened are destroyed after it and the IM user is logged out.
 */
public class AppRule extends ExternalResource {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws Throwable {
        // Bugly's crash handler ends the process; a crash in another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                int query = path.indexOf('?');
                String bizData = answers.get(query < 0 ? path : path.substring(0, query));
                return new MockResponse().setBody(
                        "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":" + bizData + "}");
            }
        });
        server.start();
        System.setProperty("cicada.api.url", server.url("/").toString());
        EMClient.getInstance().logout(false, null);
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        EMClient.getInstance().logout(false, null);
        System.clearProperty("cicada.api.url");
        try {
            server.shutdown();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("crashed in another thread", crashes.get(0));
        }
    }

    /** Answers requests to the path (as "/uc/api/class/teachers") with this bizData JSON. */
    public AppRule answer(String path, String bizData) {
        answers.put(path, bizData);
        return this;
    }

    /** The body of the first request to the path, waiting for it a while; fails when none came. */
    public String requestBody(String path) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        while (System.currentTimeMillis() < end) {
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith(path + "?") || request.getPath().equals(path)) {
                    return request.getBody().clone().readUtf8();
                }
            }
            idle();
        }
        fail("no request to " + path);
        return null;
    }

    /** The login token (query parameter "token") the first request to the path carried. */
    public String requestToken(String path) {
        requestBody(path); // waits for it
        for (RecordedRequest request : requests) {
            if (request.getPath().startsWith(path + "?")) {
                return request.getRequestUrl().queryParameter("token");
            }
        }
        return null;
    }

    /**
     * Leaves what a login leaves: the user id and token in the app's preferences, the customer
     * type, the login answer under "user_info", and the user's context (as the server gives it to
     * the contacts page) in the contacts database; the server answers the context the same way.
     *
     * @param customerType 0 head, 1 parent, 2 teacher
     * @param roleType     the role in the school; 0 for a parent
     */
    public void logIn(long userId, int customerType, int roleType) {
        LiteUserContext lite = new LiteUserContext();
        lite.setCustomerType(customerType);
        lite.setRoleType(roleType);
        LoginResponse response = new LoginResponse();
        response.setUserId(userId);
        response.setToken("token-" + userId);
        response.setHasConfirm(true);
        response.setLiteUserContext(lite);
        AppPreferences.getInstance().setUserId(userId);
        AppPreferences.getInstance().setLoginToken(response.getToken());
        AppPreferences.getInstance().setLogin(true);
        UserPreferences.getInstance().setCustomType(customerType);
        Application application = RuntimeEnvironment.getApplication();
        PreferencesUtil.setPreferences(application, "user_info", response);

        ContextUserInfo user = new ContextUserInfo();
        user.setUserId(userId);
        user.setUserName("用户" + userId);
        ContextInfo context = new ContextInfo();
        context.setUserInfo(user);
        context.setCustomerType(customerType);
        context.setRoleType(roleType);
        if (roleType > 0) {
            // staff: the school (id 1) with one class (id 11), as the server lists them
            SchoolInfo school = new SchoolInfo();
            school.setSchoolId(1L);
            school.setSchoolName("阳光幼儿园");
            school.setRoleType(roleType);
            ClassInfo classInfo = new ClassInfo();
            classInfo.setClassId(11L);
            classInfo.setClassName("大一班");
            classInfo.setSchoolId(1L);
            classInfo.setSchoolName("阳光幼儿园");
            ContextSchoolInfo schoolDetail = new ContextSchoolInfo();
            schoolDetail.setSchoolInfo(school);
            schoolDetail.setRoleType(roleType);
            schoolDetail.setClassInfoList(new ArrayList<>(Collections.singletonList(classInfo)));
            context.setSchoolDetailList(new ArrayList<>(Collections.singletonList(schoolDetail)));
        }
        answer("/uc/api/user/getUserContext", JSON.toJSONString(context));
        final DBContactsHelper contacts = DBContactsHelper.getInstance(application);
        contacts.insertContactsInfo(application, context);
        waitUntil("the user's context stored", () -> contacts.getMyUserInfo() != null);
    }

    /**
     * Opens the link as the app does and starts the screen the router asked for, which must be
     * of the given type.
     */
    public <T extends Activity> ActivityController<T> open(Class<T> type, String link, Bundle extras) {
        if (extras == null) {
            Router.sharedRouter().open(link);
        } else {
            Router.sharedRouter().open(link, extras);
        }
        return started(type);
    }

    /**
     * Starts (created, started, resumed and shown) the screen the app last asked for, which must
     * be of the given type.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<? extends T> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<T> controller = (ActivityController<T>) Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        controller.setup();
        idle();
        return controller;
    }

    /** Runs what is due on the main thread, so answers handed to it arrive. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main thread until the condition holds; fails after five seconds. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            idle();
        }
    }
}

package com.welbera.cicada.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welbera.cicada.R;
import com.welbera.cicada.business.login.view.impl.LoginActivity;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.splash.view.impl.GuideActivity;
import com.welbera.cicada.business.splash.view.impl.SplashActivity;
import com.welbera.cicada.support.AppScreens;
import com.welbera.cicada.support.StubServer;
import com.welbera.startup.common.router.Router;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start as Android runs the installed app: App.onCreate, then the launcher screen (the
 * splash), which goes to the guide or, with a stored login, to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer backend;
    private final AppScreens screens = new AppScreens();

    @Before
    public void startBackend() throws Exception {
        backend = StubServer.start();
        // The IM stand-in outlives a test: nobody is logged in when the app starts.
        EMClient.getInstance().logout(false, null);
        // The user allows what the splash and the guide ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    private Activity launch() {
        return screens.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void aLoginNumberLeftNotStartingWith1IsCleared() {
        Router.sharedRouter().open("yxb://login");
        LoginActivity login = screens.waitForScreen(LoginActivity.class);
        EditText account = (EditText) login.findViewById(R.id.et_account);
        account.setText("23");
        // the user deletes the second digit; a number must start with 1, so the field empties
        account.getText().delete(1, 2);
        assertEquals("", account.getText().toString());
        login.finish();
        screens.follow();
    }

    @Test
    public void splashGoesToGuideAndAfterALoginToMain() {
        Activity splash = launch();
        assertTrue("welcome page asked for",
                screens.waitFor(() -> backend.paths().contains("/boss/page/getWelcomePage"), 5_000));
        splash.findViewById(R.id.progress_bar).performClick();
        GuideActivity guide = screens.waitForScreen(GuideActivity.class);
        assertTrue(splash.isDestroyed());

        // The guide's button opens the login screen through the router App.onCreate mapped.
        guide.findViewById(R.id.buttonLogin).performClick();
        screens.waitForScreen(LoginActivity.class);
        MainActivity main = screens.logIn(AppScreens.SAMPLE_PHONE, AppScreens.SAMPLE_PASSWORD);
        // The main screen logs the user in to the IM service that App.onCreate set up.
        assertTrue(screens.waitFor(() -> "1001".equals(EMClient.getInstance().getCurrentUser()), 5_000));
        // Feedback (set up in App.onCreate) answers the 我的 tab's 信息反馈 row.
        main.findViewById(R.id.main_mine_help).performClick();
        assertEquals("意见反馈服务暂不可用", ShadowToast.getTextOfLatestToast());

        // The user leaves with Back and starts the app again: the stored login leads to main.
        while (screens.top() != null) {
            screens.top().finish();
            screens.follow();
        }
        launch().findViewById(R.id.progress_bar).performClick();
        screens.waitForScreen(MainActivity.class);
    }
}

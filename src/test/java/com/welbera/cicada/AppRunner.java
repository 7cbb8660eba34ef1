package com.welbera.cicada;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.splash.view.impl.GuideActivity;
import com.welbera.cicada.business.splash.view.impl.SplashActivity;
import com.welbera.cicada.support.AppScreens;
import com.welbera.cicada.support.StubServer;
import com.welbera.startup.common.router.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as a person would, for looking at it: starts it from its launcher, taps past the
 * splash, logs in with the sample user on the guide's login button (when the backend folder has
 * the login answer), then prints the screen shown and its texts and writes a PNG of it under
 * target/screenshots/: each tab of the main screen in turn, or the screen of the link given.
 * <p>
 * Not a test (surefire's default includes skip it):
 * {@code mvn -B test -Dtest=AppRunner [-Droute=yxb://about] [-Dbackend=stubs/backend]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private static final int[] TABS = {R.id.rl_tab_msg, R.id.rl_tab_app, R.id.rl_tab_fresh,
            R.id.rl_tab_contact, R.id.rl_tab_me};
    private static final String[] TAB_NAMES = {"msg", "app", "fresh", "contact", "me"};

    private StubServer backend;
    private final AppScreens screens = new AppScreens();

    @Before
    public void startBackend() throws Exception {
        backend = StubServer.start(System.getProperty("backend", StubServer.DEFAULT_FOLDER));
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    @Test
    public void run() throws Exception {
        // The user allows what the splash and the guide ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = screens.start(launcher);
        screens.idle(500);
        step("launcher");
        // Tapping the progress wheel skips the wait.
        if (screens.top() == splash) {
            splash.findViewById(R.id.progress_bar).performClick();
        }
        screens.waitFor(() -> screens.top() != splash, 10_000);
        step("after splash");

        if (screens.top() instanceof GuideActivity && backend.hasFile("/uc/user/yxbLogin")) {
            screens.top().findViewById(R.id.buttonLogin).performClick();
            screens.idle(200);
            step("guide → login");
            screens.logIn(AppScreens.SAMPLE_PHONE, AppScreens.SAMPLE_PASSWORD);
        }
        screens.idle(2000);

        String route = System.getProperty("route", "");
        if (route.isEmpty() && screens.top() instanceof MainActivity) {
            // Each tab of the main screen in turn, ending on the first.
            for (int i = TABS.length - 1; i >= 0; i--) {
                screens.top().findViewById(TABS[i]).performClick();
                screens.idle(1000);
                step("main tab " + TAB_NAMES[i]);
                System.out.println("screenshot: " + screenshot(screens.top(), "main-" + TAB_NAMES[i]));
            }
        } else {
            if (!route.isEmpty()) {
                Router.sharedRouter().open(route);
                screens.idle(2000);
            }
            step("shown");
            String name = route.isEmpty() ? "start" : route.replaceAll("[^A-Za-z0-9_]+", "_");
            System.out.println("screenshot: " + screenshot(screens.top(), name));
        }
        System.out.println("requests: " + backend.requests().size());
    }

    private void step(String what) {
        System.out.println("== " + what + ": " + screens.describeTop());
        for (String text : screens.shownTexts()) {
            System.out.println("   | " + text.replace('\n', ' '));
        }
    }

    /** Draws the screen's decor view into a PNG at its laid-out size. */
    private static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        if (width == 0 || height == 0) {
            width = 720;
            height = 1280;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out.getAbsoluteFile();
    }
}

package com.welbera.startup.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.welbera.cicada.Protocol.CompontentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The link rules every screen is opened by; the links are mapped by App.initRouter. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linkWithQueryAndBundleReachesTheComponentScreen() {
        Bundle args = new Bundle();
        args.putString("load_url", "http://127.0.0.1/page");
        Bundle extras = new Bundle();
        extras.putBundle("bundle_key_args", args);

        Router.sharedRouter().open("yxb://about?schoolId=12&title=%E5%85%B3%E4%BA%8E", extras);

        Intent intent = nextStarted();
        assertEquals(CompontentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yxb://about", intent.getStringExtra("router_fragment_protocol"));
        assertEquals("12", intent.getStringExtra("schoolId"));
        assertEquals("关于", intent.getStringExtra("title"));
        assertEquals("http://127.0.0.1/page",
                intent.getBundleExtra("bundle_key_args").getString("load_url"));
        // opened from the application context: the screen needs a task of its own
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openingFromAnActivityForAResultJoinsItsTask() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Router.sharedRouter().open("yxb://about", from, 7);

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void unknownLinkOpensNothing() {
        Router.sharedRouter().open("yxb://no_such_screen?x=1");

        assertNull(nextStarted());
    }
}

package com.welbera.cicada.hybrid.urihandler.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.hybrid.ui.HybridActivity;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.router.Router;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls a page makes through prompt("yxb://...") on the web screen ("yxb://hybrid"): the chrome
 * client finds the handler by the path, the method gets the query as JSON, and answers go back
 * to the page through HybridJS.core.invokeWeb.
 */
@RunWith(RobolectricTestRunner.class)
public class PageCallTest {
    private static final String PAGE = "http://127.0.0.1/page.html";

    private WebView webView;
    private View page;

    @Before
    public void openPage() {
        Bundle args = new Bundle();
        args.putString("load_url", PAGE);
        Bundle extras = new Bundle();
        extras.putBundle("bundle_key_args", args);
        Router.sharedRouter().open("yxb://hybrid", extras);
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        page = activity.getSupportFragmentManager().findFragmentById(R.id.base_container).getView();
        webView = (WebView) page.findViewById(R.id.webview);
    }

    /**
     * The page's prompt(message): true when the app took the call, which it then confirms, so
     * the page's prompt returns.
     */
    private boolean call(String message) {
        final boolean[] confirmed = new boolean[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed[0] = true;
            }
        });
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        boolean taken = client.onJsPrompt(webView, PAGE, message, "", result);
        assertEquals(taken, confirmed[0]);
        return taken;
    }

    private String lastScript() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void storedValueIsAnsweredToThePageFunction() {
        // The client decodes the whole message once and then each parameter: the page encodes a
        // value that holds '&' or '%' twice.
        String value = Uri.encode(Uri.encode("小一班 & 2"));
        assertTrue(call("yxb://hybrid/storage/map/setItem?key=lastClass&value=" + value));
        assertTrue(call("yxb://hybrid/storage/map/getItem?key=lastClass&req_fun=cb1"));

        String prefix = "javascript:HybridJS.core.invokeWeb('storage.map.getItem','";
        String script = lastScript();
        assertTrue(script, script.startsWith(prefix) && script.endsWith("')"));
        JSONObject answer = JSON.parseObject(script.substring(prefix.length(), script.length() - 2));
        assertEquals("cb1", answer.getString("res_fun"));
        assertEquals("200", answer.getString("rtnCode"));
        String data = answer.getJSONObject("result").getString("data");
        assertEquals("小一班 & 2", new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    @Test
    public void anotherUserLoggedInDoesNotReadTheFirstUsersValues() {
        AppPreferences.getInstance().setUserId(1001L);
        assertTrue(call("yxb://hybrid/storage/map/setItem?key=lastClass&value=" + Uri.encode(Uri.encode("小一班"))));
        // the first user logs out and another logs in, the app still running
        AppPreferences.getInstance().setUserId(1002L);
        assertTrue(call("yxb://hybrid/storage/map/getItem?key=lastClass&req_fun=cb2"));

        String prefix = "javascript:HybridJS.core.invokeWeb('storage.map.getItem','";
        String script = lastScript();
        JSONObject answer = JSON.parseObject(script.substring(prefix.length(), script.length() - 2));
        assertEquals("cb2", answer.getString("res_fun"));
        assertNull(answer.getJSONObject("result").getString("data"));
    }

    @Test
    public void malformedCallsAreLeftToThePageAndChangeNothing() {
        TextView title = (TextView) page.findViewById(R.id.header_view).findViewById(R.id.tv_title);
        assertTrue(call("yxb://hybrid/ui/header/update?config=" + Uri.encode("{\"title\":\"食谱\"}")));
        assertEquals("食谱", title.getText().toString());
        String before = lastScript();

        // parameters that are not JSON of the expected shape
        assertFalse(call("yxb://hybrid/ui/header/update?config=" + Uri.encode("{\"title\":")));
        assertFalse(call("yxb://hybrid/ui/header/update?config=" + Uri.encode("[1,2]")));
        // a required parameter missing, a method or a handler that does not exist
        assertFalse(call("yxb://hybrid/storage/map/getItem?req_fun=cb1"));
        assertFalse(call("yxb://hybrid/storage/map/nothing?key=a"));
        assertFalse(call("yxb://hybrid/no/such/thing?key=a"));

        assertEquals("食谱", title.getText().toString());
        assertEquals(before, lastScript());

        // a text action whose colour cannot be read still shows, in the text's own colour
        assertTrue(call("yxb://hybrid/ui/header/update?config="
                + Uri.encode("{\"right\":[{\"type\":2,\"value\":\"保存\",\"style\":{\"color\":\"zz\"}}]}")));
        assertEquals("保存", ((TextView) page.findViewById(R.id.tv_right1)).getText().toString());
    }
}

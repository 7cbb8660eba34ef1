package com.welbera.startup.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.business.about.model.UpdateModel;
import com.welbera.startup.common.domain.VersionUpdate;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests and answers through the app's own Retrofit service (the version check), against a
 * local server that gives the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultSubscriberTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("cicada.api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("cicada.api.url");
        server.shutdown();
    }

    private void checkVersion() {
        Request body = new Request.Builder()
                .withParam("clientType", 0)
                .withParam("packageName", "com.welbera.cicada")
                .withParam("clientType", "android")
                .build();
        RetrofitUtils.createService(UpdateModel.class).checkVersion(body)
                .subscribe(new DefaultSubscriber<VersionUpdate>() {
                    @Override
                    public void onSuccess(VersionUpdate update) {
                        results.add("ok " + update.getUpdateType() + " " + update.getVersionName());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        results.add("fail " + errorCode + " " + errorMessage);
                    }
                });
    }

    @Test
    public void successEnvelopeGivesBizDataAndTheBodyCarriesTheParameters() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"rtnCode\":\"0000000\",\"rtnMsg\":\"\",\"bizData\":{\"updateType\":1,\"versionName\":\"2.0\"}}"));

        checkVersion();

        assertEquals("[ok 1 2.0]", results.toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("/boss/common/checkVersion", request.getPath());
        JSONObject sent = JSON.parseObject(request.getBody().readUtf8());
        // a key given twice keeps the later value
        assertEquals("android", sent.getJSONObject("data").getString("clientType"));
        assertEquals("com.welbera.cicada", sent.getJSONObject("data").getString("packageName"));
        assertEquals("android", sent.getJSONObject("clientInfo").getString("clientType"));
    }

    @Test
    public void failuresArriveAsTheCodesExceptionProcessorHandles() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"rtnCode\":\"0110006\",\"rtnMsg\":\"没有权限\",\"bizData\":null}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(502));
        server.enqueue(new MockResponse().setResponseCode(400));
        server.enqueue(new MockResponse().setBody("<html>not json</html>"));

        for (int i = 0; i < 5; i++) {
            checkVersion();
        }

        assertEquals("[fail 0110006 没有权限, fail 404 , fail 500 , fail -100 , fail -100 ]",
                results.toString());
    }

    @Test
    public void serverThatDoesNotAnswerGivesTheUnreachableCode() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));

        long start = System.currentTimeMillis();
        checkVersion();

        assertEquals("[fail 0 ]", results.toString());
        assertTrue(System.currentTimeMillis() - start >= 10_000);
    }
}

package com.welbera.cicada.support;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The school's server for runs and tests: a MockWebServer on 127.0.0.1 that answers each request
 * path with the JSON file at that path under a folder ("/uc/user/yxbLogin" gets
 * {@code uc/user/yxbLogin.json}), and with 404 where there is none. The query (the login token)
 * plays no part. Every request is logged to standard output and kept, as "METHOD /path body".
 * <p>
 * Starting it points the app's API, web and upload addresses ({@code cicada.api.url},
 * {@code cicada.web.url}, {@code cicada.upload.url}) at it; {@link #shutdown()} clears them.
 */
public class StubServer {
    /** The folder of sample answers that runs use when given none. */
    public static final String DEFAULT_FOLDER = "stubs/backend";

    private final MockWebServer server = new MockWebServer();
    private final File folder;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(File folder) {
        this.folder = folder;
    }

    /** Starts a server answering from {@link #DEFAULT_FOLDER}. */
    public static StubServer start() throws IOException {
        return start(DEFAULT_FOLDER);
    }

    /** Starts a server answering from the given folder (relative to the project's folder). */
    public static StubServer start(String folder) throws IOException {
        final StubServer stub = new StubServer(new File(folder));
        stub.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return stub.answer(request);
            }
        });
        stub.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("cicada.api.url", stub.server.url("/").toString());
        System.setProperty("cicada.web.url", stub.server.url("/").toString());
        System.setProperty("cicada.upload.url", stub.server.url("/upload").toString());
        return stub;
    }

    /** Answers the path ("/uc/user/yxbLogin") with this body instead of the folder's file. */
    public void answer(String path, String body) {
        answers.put(path, body);
    }

    /** Whether the folder holds an answer for the path. */
    public boolean hasFile(String path) {
        return file(path).isFile();
    }

    /** The requests received so far, oldest first, each as "METHOD /path body". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The paths (without query) requested so far, oldest first. */
    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String request : requests()) {
            paths.add(request.split(" ", 3)[1]);
        }
        return paths;
    }

    public void shutdown() throws IOException {
        System.clearProperty("cicada.api.url");
        System.clearProperty("cicada.web.url");
        System.clearProperty("cicada.upload.url");
        server.shutdown();
    }

    private File file(String path) {
        return new File(folder, path.replaceFirst("^/+", "") + ".json");
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String body = request.getBodySize() > 0 ? request.getBody().readUtf8() : "";
        String line = request.getMethod() + " " + path + (body.isEmpty() ? "" : " " + body);
        requests.add(line);
        MockResponse response;
        String given = answers.get(path);
        File file = file(path);
        if (given != null) {
            response = new MockResponse().setBody(given);
        } else if (!path.contains("..") && file.isFile()) {
            try {
                response = new MockResponse().setBody(
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                response = new MockResponse().setResponseCode(500);
            }
        } else {
            response = new MockResponse().setResponseCode(404);
        }
        System.out.println("backend: " + line + " -> " + response.getStatus());
        return response.setHeader("Content-Type", "application/json; charset=utf-8");
    }
}

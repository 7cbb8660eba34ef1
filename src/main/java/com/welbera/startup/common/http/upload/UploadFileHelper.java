package com.welbera.startup.common.http.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.UploadResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files to the file storage (Qiniu form upload: a multipart POST of "token", "key"
 * and "file") with an {@link UploadToken} fetched from the API just before. The upload address
 * comes from the system property {@code cicada.upload.url}. Uploads run on a worker thread; the
 * listeners are called on the main thread. A stored file's address is the token's domain plus the
 * key.
 */
public class UploadFileHelper {
    private static final String DEFAULT_UPLOAD_URL = "https://upload.qiniup.com";
    private static final String CODE_OTHER = "-100";
    private static final String CODE_UNREACHABLE = "0";

    private static UploadFileHelper instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public interface UploadListener {
        void onSuccess(UploadResult result);

        void onFailure(String errorCode, String errorMessage);
    }

    public interface MultiUploadListener {
        /** Called when at least one file was stored; failureList holds the others, unchanged. */
        void onSuccess(List<UploadResult> uploadList, List<UploadResult> failureList);

        /** Called when no file could be stored. */
        void onFailure(String errorCode, String errorMessage);
    }

    public static synchronized UploadFileHelper getInstance() {
        if (instance == null) {
            instance = new UploadFileHelper();
        }
        return instance;
    }

    /** Uploads one picture; on success the result's url is the stored picture's address. */
    public void uploadImage(final String path, final UploadToken uploadToken, final UploadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    final UploadResult result = new UploadResult();
                    result.setUrl(upload(path, uploadToken, ""));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final UploadException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.code, "");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Uploads the files one after the other. Each UploadResult holds a local path in url; a stored
     * one gets its address there instead, a failed one keeps its path.
     *
     * @param mimeType content type of the files, or "" to guess it from each file name
     */
    public void uploadFiles(final UploadToken uploadToken, final List<UploadResult> uploadList,
                            final String mimeType, final MultiUploadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<UploadResult> files = new ArrayList<>(uploadList);
        new Thread() {
            @Override
            public void run() {
                final List<UploadResult> done = new ArrayList<>();
                final List<UploadResult> failed = new ArrayList<>();
                String code = CODE_OTHER;
                for (UploadResult file : files) {
                    try {
                        file.setUrl(upload(file.getUrl(), uploadToken, mimeType));
                        done.add(file);
                    } catch (UploadException e) {
                        failed.add(file);
                        code = e.code;
                    }
                }
                final String failureCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done.isEmpty() && !failed.isEmpty()) {
                            listener.onFailure(failureCode, "");
                        } else {
                            listener.onSuccess(done, failed);
                        }
                    }
                });
            }
        }.start();
    }

    /** Stores one file and returns its address. */
    private String upload(String path, UploadToken uploadToken, String mimeType) throws UploadException {
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile() || uploadToken == null) {
            throw new UploadException(CODE_OTHER);
        }
        String type = TextUtils.isEmpty(mimeType) ? URLConnection.guessContentTypeFromName(file.getName()) : mimeType;
        if (type == null) {
            type = "application/octet-stream";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = "android/" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", String.valueOf(uploadToken.getToken()))
                .addFormDataPart("key", key)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(type), file))
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("cicada.upload.url", DEFAULT_UPLOAD_URL))
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                int status = response.code();
                throw new UploadException(status == 404 ? "404" : status >= 500 ? "500" : CODE_OTHER);
            }
            JSONObject answer = JSON.parseObject(response.body().string());
            if (answer != null && !TextUtils.isEmpty(answer.getString("key"))) {
                key = answer.getString("key");
            }
        } catch (IOException e) {
            throw new UploadException(CODE_UNREACHABLE);
        } catch (RuntimeException e) {
            // An answer that is not JSON.
            throw new UploadException(CODE_OTHER);
        }
        String domain = uploadToken.getDomain() == null ? "" : uploadToken.getDomain();
        return domain.endsWith("/") ? domain + key : domain + "/" + key;
    }

    private static class UploadException extends Exception {
        final String code;

        UploadException(String code) {
            this.code = code;
        }
    }
}

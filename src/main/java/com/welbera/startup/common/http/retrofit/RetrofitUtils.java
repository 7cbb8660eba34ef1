package com.welbera.startup.common.http.retrofit;

import android.text.TextUtils;

import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.config.BaseAppPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit services of the API. Calls go to {@code AppContext.appEnvConfig.getApiUrl()}
 * (read when the service is built), carry the login token as the "token" query parameter and
 * return rx Observables of the answer's bizData (see {@link DefaultSubscriber}).
 */
public class RetrofitUtils {
    private static final int TIMEOUT_SECONDS = 20;

    private static OkHttpClient client;

    public static <T> T createService(Class<T> service) {
        return createUrlParamsService(service, null);
    }

    /**
     * Like {@link #createService}, with extra query parameters on every call of the service.
     *
     * @param urlParams parameters in query form, for example "&schoolId=1&pageIndex=2"
     */
    public static <T> T createUrlParamsService(Class<T> service, String urlParams) {
        OkHttpClient serviceClient = getClient().newBuilder()
                .addInterceptor(queryInterceptor(urlParams))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppContext.appEnvConfig.getApiUrl() + "/")
                .client(serviceClient)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Adds the login token (when there is one) and the given parameters to each call's URL. */
    private static Interceptor queryInterceptor(final String urlParams) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                HttpUrl.Builder url = chain.request().url().newBuilder();
                String token = BaseAppPreferences.getInstance().getLoginToken();
                if (!TextUtils.isEmpty(token)) {
                    url.setQueryParameter("token", token);
                }
                if (!TextUtils.isEmpty(urlParams)) {
                    for (String pair : urlParams.split("[&?]")) {
                        if (pair.isEmpty()) {
                            continue;
                        }
                        int eq = pair.indexOf('=');
                        String name = eq < 0 ? pair : pair.substring(0, eq);
                        String value = eq < 0 ? "" : pair.substring(eq + 1);
                        url.addQueryParameter(name, value);
                    }
                }
                return chain.proceed(chain.request().newBuilder().url(url.build()).build());
            }
        };
    }
}

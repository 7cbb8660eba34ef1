package com.welbera.startup.common.http.retrofit;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for API calls: the call's result (bizData of the answer) arrives in
 * {@link #onSuccess}, every kind of failure in {@link #onFailure} as a code and a message:
 * <ul>
 * <li>the server's rtnCode and rtnMsg when it refused the request;</li>
 * <li>"404" or "500" (any 5xx) for those HTTP errors, "-100" for other HTTP errors and for
 * answers that can't be read;</li>
 * <li>"0" when the server can't be reached or doesn't answer in time.</li>
 * </ul>
 * Only the server's own refusals carry a message; for the others the message is empty, so the
 * app shows its standard text.
 */
public abstract class DefaultSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "DefaultSubscriber";

    private static final String CODE_OTHER = "-100";
    private static final String CODE_NOT_FOUND = "404";
    private static final String CODE_SERVER = "500";
    private static final String CODE_UNREACHABLE = "0";

    public abstract void onSuccess(T t);

    public abstract void onFailure(String errorCode, String errorMessage);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "call failed", e);
        if (e instanceof EnvelopeConverterFactory.BizException) {
            EnvelopeConverterFactory.BizException biz = (EnvelopeConverterFactory.BizException) e;
            onFailure(biz.code, biz.getMessage() == null ? "" : biz.getMessage());
        } else if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            if (status == 404) {
                onFailure(CODE_NOT_FOUND, "");
            } else if (status >= 500) {
                onFailure(CODE_SERVER, "");
            } else {
                onFailure(CODE_OTHER, "");
            }
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onFailure(CODE_UNREACHABLE, "");
        } else {
            onFailure(CODE_OTHER, "");
        }
    }
}

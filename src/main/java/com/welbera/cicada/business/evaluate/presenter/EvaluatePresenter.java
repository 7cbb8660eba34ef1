/*
 * Presenter that sends a rating and feedback text to the evaluate endpoint and reports the outcome
 * to an IEvaluateView. Each publish call builds a new Retrofit service and runs the request on the
 * IO scheduler. Results are delivered on the Android main thread, where the view's wait dialog is
 * closed before success or failure handling.
 */
package com.welbera.cicada.business.evaluate.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.evaluate.model.EvaluateModel;
import com.welbera.cicada.business.evaluate.view.IEvaluateView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluatePresenter {

    private Context context;
    private IEvaluateView iEvaluateView;

    public EvaluatePresenter(Context context, IEvaluateView iEvaluateView) {
        this.context = context;
        this.iEvaluateView = iEvaluateView;
    }

    /**
     * Shows the wait dialog before the request starts, so every path that reaches the view must
     * dismiss it. The score and content are sent as the "score" and "content" params with no
     * checks here.
     */
    public void publish(int score,String content) {
        iEvaluateView.showWaitDialog();
        EvaluateModel model = RetrofitUtils.createService(EvaluateModel.class);
        model.publish(new Request.Builder()
                .withParam("score", score).withParam("content", content)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>() {
            // Called on the main thread because of observeOn. The isDestroy check stops dialog and
            // UI calls on a view that has already gone away.
            @Override
            public void onSuccess(String s) {
                if (!iEvaluateView.isDestroy()) {
                    iEvaluateView.dismissWaitDialog();
                    iEvaluateView.evaluateSuccess();
                }
            }

            // Error codes and messages are passed on to ExceptionProcessor rather than shown by
            // the view.
            @Override
            public void onFailure(String code, String message) {
                if (!iEvaluateView.isDestroy()) {
                    iEvaluateView.dismissWaitDialog();
                    ExceptionProcessor.handleException(code, message);
                }
            }
        });
    }
}

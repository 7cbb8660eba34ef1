/*
 * Loads credit data for two screens: the points-flow list through getIntegrationRecord and the
 * credit home page through creditHomePage. Each constructor binds exactly one view and leaves the
 * other view field null, so a caller should only invoke the method that matches the view it passed
 * in. Both methods build a Request, run the MineModel call on the io scheduler, deliver on the
 * main thread and register the Subscription through addSubscription. Callbacks touch a view only
 * while its isDestroy() reports false.
 */
package com.welbera.cicada.business.mine.presenter;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.mine.domain.CreditHomeInfo;
import com.welbera.cicada.business.mine.domain.IntegrationInfo;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.business.mine.view.ICreditHomeView;
import com.welbera.cicada.business.mine.view.IIntegrationView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegrationPresenter extends BasePresenter {

    /**
     * Set only by the IIntegrationView constructor; read only by getIntegrationRecord's callbacks.
     */
    private IIntegrationView integrationView;
    /**
     * Set only by the ICreditHomeView constructor; read only by creditHomePage's callbacks.
     */
    private ICreditHomeView creditHomeView;
    private MineModel mineModel;

    /**
     * Used by the points-record screen; creditHomeView stays null for this instance.
     */
    public IntegrationPresenter(IIntegrationView integrationView) {
        this.integrationView = integrationView;
        createApi();
    }
    /**
     * Used by the credit home screen; integrationView stays null for this instance.
     */
    public IntegrationPresenter(ICreditHomeView creditHomeView) {
        this.creditHomeView = creditHomeView;
        createApi();
    }

    private void createApi() {
        // Both constructors route through here, so every instance holds one service proxy that all
        // its calls share.
        mineModel = RetrofitUtils.createService(MineModel.class);
    }


    /**
     * queryTime is passed through unchanged as the "queryTime" body parameter; nothing here parses
     * or validates it.
     */
    public void getIntegrationRecord(String queryTime) {
        Subscription subscription = mineModel
                .getIntegrationRecord(new Request.Builder()
                        .withParam("queryTime", queryTime)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<IntegrationInfo>() {

                    @Override
                    public void onSuccess(IntegrationInfo integrationInfo) {
                        // The destroyed check comes first, so no callback reaches a view that has
                        // already been torn down.
                        if (!integrationView.isDestroy()) {
                            if (integrationView != null) {
                                integrationView.getIntegrationSuccess(integrationInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!integrationView.isDestroy()) {
                            if (integrationView != null) {
                                // On failure the view gets code and message through Faild, then a
                                // toast with the message. ExceptionProcessor then handles the
                                // code, and all of this happens only while the view is alive.
                                integrationView.Faild(code, message);
                                integrationView.showToastInfo(message);
                            }
                            ExceptionProcessor.handleException(code, message);
                        }
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Sends an empty Request; the server works out the user from context rather than from body
     * parameters.
     */
    public void creditHomePage() {
        Subscription subscription = mineModel
                .creditHomePage(new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CreditHomeInfo>() {

                    @Override
                    public void onSuccess(CreditHomeInfo creditHomeInfo) {
                        if (!creditHomeView.isDestroy()) {
                                // The wait dialog is closed before the data is shown, and closed
                                // again on the failure path, so neither outcome leaves it up. This
                                // method never opens it.
                                creditHomeView.dismissWaitDialog();
                                creditHomeView.showCredit(creditHomeInfo);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!creditHomeView.isDestroy()) {
                            creditHomeView.dismissWaitDialog();
                            // Unlike getIntegrationRecord, the failure path here shows no toast
                            // and calls no Faild; it only closes the dialog and defers to
                            // ExceptionProcessor.
                            ExceptionProcessor.handleException(code, message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}

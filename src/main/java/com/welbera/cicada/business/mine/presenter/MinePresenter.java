/*
 * Feeds the personal-center screen with the user profile, the publish and collection counts, the
 * user context and the daily sign-in. Each method builds a Request, runs the call on the io
 * scheduler, delivers on the main thread and hands the Subscription to addSubscription. Callbacks
 * update mineView only while it is not destroyed. On failure they pass Faild the code with an
 * empty message, then give the code and real message to ExceptionProcessor. getUserContaxt
 * differs: it calls LoginModel and first stores the context in the contacts database and
 * UserPreferences, whatever the state of the view.
 */
package com.welbera.cicada.business.mine.presenter;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.login.model.LoginModel;
import com.welbera.cicada.business.mine.domain.CountInfo;
import com.welbera.cicada.business.mine.domain.SignInfo;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.business.mine.view.MineView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends BasePresenter {
    private MineView mineView;
    private MineModel mineModel;

    public MinePresenter(MineView mineView) {
        this.mineView = mineView;
        // One MineModel proxy is created per presenter and shared by getUserInfo,
        // getPublishAndCollectionCount and signDaily.
        mineModel = RetrofitUtils.createService(MineModel.class);
    }

    /**
     * userId is sent as a long under "userId".
     */
    public void getUserInfo(long userId) {
        Subscription subscription = mineModel
                .getUserInfo(new Request.Builder().withParam("userId", userId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextUserInfo>() {

                    @Override
                    public void onSuccess(ContextUserInfo user) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null)
                                mineView.getUserInfoSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null) {
                                // The view receives only the code with an empty message; the
                                // message text itself goes only to ExceptionProcessor.
                                mineView.Faild(code, "");
                                ExceptionProcessor.handleException(code, message);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void getPublishAndCollectionCount() {
        // Sends an empty Request; CountInfo comes back with both counts in one response.
        Subscription subscription = mineModel
                .getPublishAndCollectionCount(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CountInfo>() {

                    @Override
                    public void onSuccess(CountInfo info) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null)
                                mineView.getCountSuccess(info);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null) {
                                mineView.Faild(code, "");
                                ExceptionProcessor.handleException(code, message);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void getUserContaxt() {
        // A fresh LoginModel service is created on every call here rather than kept in a field.
        Subscription subscription = RetrofitUtils
                .createService(LoginModel.class)
                .getUserContext(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextInfo>() {

                    @Override
                    public void onSuccess(ContextInfo user) {
                        // Persistence happens before the destroyed check, so the contact data and
                        // customer type are saved even when the screen has already closed. Only
                        // the view notification depends on the screen still being alive.
                        DBContactsHelper.getInstance(AppContext.getContext()).insertContactsInfo(AppContext.getContext(), user);
                        // The customer type from this response overwrites whatever value
                        // UserPreferences held before.
                        UserPreferences.getInstance().setCustomType(user.getCustomerType());
                        if (!mineView.isDestroy()) {
                            if (mineView != null)
                                mineView.getUserContaxtSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null) {
                                mineView.Faild(code, "");
                                ExceptionProcessor.handleException(code, message);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
    public void signDaily() {
        // The wait dialog is shown before the request and closed on both outcomes, but only while
        // the view is still alive.
        mineView.showWaitDialog();
        Subscription subscription = mineModel
                .signDaily(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SignInfo>() {

                    @Override
                    public void onSuccess(SignInfo info) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null)
                                mineView.signSuccess(info);
                            // The dialog is dismissed after signSuccess has received the SignInfo.
                            mineView.dismissWaitDialog();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!mineView.isDestroy()) {
                            if (mineView != null) {
                                mineView.Faild(code, "");
                                ExceptionProcessor.handleException(code, message);
                            }
                            // On failure the dialog is closed after ExceptionProcessor has handled
                            // the code.
                            mineView.dismissWaitDialog();
                        }
                    }
                });
        addSubscription(subscription);
    }
}

/*
 * Loads one user's profile for a view. getUserInfo can show a wait dialog first, then sends userId
 * and schoolId through the MineModel service on an IO thread and delivers the result on the
 * Android main thread. Each callback checks that the view is not destroyed before it touches the
 * view. The subscription is registered with the base presenter through addSubscription.
 */
package com.welbera.cicada.business.contact.presenter;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.view.IUserInfoView;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonCenterPresenter extends BasePresenter {
    private IUserInfoView userInfoView;

    public PersonCenterPresenter(IUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    /**
     * schoolId is a boxed Long, so it may be null and is passed to the request builder as is;
     * targetUserId is a primitive.
     */
    public void getUserInfo(final boolean showDialog, long targetUserId, Long schoolId) {
        if (showDialog) {
            userInfoView.showWaitDialog();
        }
        MineModel mineModel = RetrofitUtils.createService(MineModel.class);
        Subscription subscription = mineModel.getUserInfo(new Request.Builder().
                withParam("userId", targetUserId).withParam("schoolId", schoolId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextUserInfo>() {
                    @Override
                    public void onSuccess(ContextUserInfo data) {
                        // The response can arrive after the screen is gone, and this check keeps a
                        // destroyed view from being updated.
                        if (!userInfoView.isDestroy()) {
                            // The dialog is dismissed here only if this call showed it.
                            if (showDialog)
                                userInfoView.dismissWaitDialog();
                            userInfoView.getUserInfoSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!userInfoView.isDestroy()) {
                            // On failure the dialog is dismissed whether or not showDialog was
                            // set, and the view gets no error detail.
                            userInfoView.dismissWaitDialog();
                        }
                    }
                });
        // Registers the subscription with BasePresenter, which keeps it with the presenter's other
        // subscriptions.
        addSubscription(subscription);
    }


}

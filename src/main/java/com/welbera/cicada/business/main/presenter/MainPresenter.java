/*
 * Fetches the pop-up banner and the device check through MainModel, running each request on the io
 * scheduler and delivering results to an IPopBannerView on the Android main thread. Both calls
 * send an empty Request and pass the resulting Subscription to BasePresenter.addSubscription.
 * Every callback first checks isDestroy, so a view that is already closed is never touched. The
 * wait dialog is dismissed on both success and failure.
 */
package com.welbera.cicada.business.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.business.contact.domain.FamilyInfo;
import com.welbera.cicada.business.main.domain.PopBanner;
import com.welbera.cicada.business.main.model.MainModel;
import com.welbera.cicada.business.main.view.IPopBannerView;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter {

    Context mContext;
    IPopBannerView popBannerView;

    public MainPresenter(Context context, IPopBannerView view) {
        mContext = context;
        this.popBannerView = view;
    }

    /**
     * A banner is shown only when the response has a non-empty URL, a positive id and
     * UserPreferences reports that id as not yet shown; for example, a banner with id 0 or an
     * empty URL is dropped silently.
     */
    public void getPopBanne(){
        Subscription subscription = RetrofitUtils
                .createService(MainModel.class)
                .getPopBanne(new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PopBanner>() {
                    @Override
                    public void onSuccess(PopBanner popBanner) {
                        if(!popBannerView.isDestroy()){
                            popBannerView.dismissWaitDialog();

                            if(popBanner!=null && !TextUtils.isEmpty(popBanner.getUrl()) && popBanner.getId()>0){
                                // Because the check is keyed by id, a banner with a new id can
                                // still pop up even after an earlier banner was shown.
                                if(!UserPreferences.getInstance().hasShowPopBanner(popBanner.getId())){
                                    popBannerView.showPopBanner(popBanner);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if(!popBannerView.isDestroy()) {
                            popBannerView.dismissWaitDialog();
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void checkDevice(){
        Subscription subscription = RetrofitUtils
                .createService(MainModel.class)
                .checkDevice(new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FamilyInfo>() {
                    @Override
                    public void onSuccess(FamilyInfo popBanner) {
                        if(!popBannerView.isDestroy()){
                            popBannerView.dismissWaitDialog();

                            if(popBanner!=null){
                                popBannerView.checkDevice(popBanner.isB());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        if(!popBannerView.isDestroy()) {
                            popBannerView.dismissWaitDialog();
                        }
                    }
                });
        addSubscription(subscription);
    }
}

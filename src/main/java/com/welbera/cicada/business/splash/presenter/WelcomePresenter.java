/*
 * Decides which welcome page the view shows, using data cached in app preferences and the latest
 * server response. showLocalData shows the cached page only while the server time falls inside its
 * start-to-deadline window. getWelcomePage fetches fresh data; when that page is current, it
 * caches and shows it if it has a different photo or the cached page is missing or not current.
 * The request is registered through the base presenter's addSubscription.
 */
package com.welbera.cicada.business.splash.presenter;

import android.content.Context;

import com.welbera.cicada.business.splash.domain.WelcomeData;
import com.welbera.cicada.business.splash.model.WelcomeModel;
import com.welbera.cicada.business.splash.view.IWelcomeView;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomePresenter extends BasePresenter {

    private IWelcomeView welcomeView;
    private Context mContext;

    public WelcomePresenter(IWelcomeView welcomeView, Context mContext) {
        this.welcomeView = welcomeView;
        this.mContext = mContext;
    }

    /**
     * 展示本地数据
     */
    public void showLocalData() {
        // Both bounds are inclusive: with start 100 and deadline 200, the page shows at server
        // times 100 through 200, and nothing happens otherwise.
        WelcomeData splashData = AppPreferences.getInstance().getSplashData();
        if (splashData != null
                && splashData.getStartLine() <= AppPreferences.getInstance().getServerTimeStampNow()
                && AppPreferences.getInstance().getServerTimeStampNow() <= splashData.getDeadLine()
                && welcomeView != null) {
            welcomeView.showWelcomePage(splashData);
        }
    }

    /**
     * Sends an empty request body; the response is handled on the main thread.
     */
    public void getWelcomePage() {
        Subscription subscription = RetrofitUtils
                .createService(WelcomeModel.class)
                .getWelcomePage(new Request
                        .Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<WelcomeData>() {
                    @Override
                    public void onSuccess(WelcomeData splashData) {
                        WelcomeData localSplashData = AppPreferences.getInstance().getSplashData();
                        // With no cached page the comparison string stays empty, and the
                        // localSplashData == null test below forces the update anyway.
                        String s = "";
                        if (localSplashData != null){
                            s = localSplashData.getPhotoUrl();
                        }
                        // The new page must be current; it then replaces the cache if its photo
                        // URL differs ignoring case, nothing is cached, or the cached page is
                        // outside its window. E.g. an unchanged URL with a still-valid cached page
                        // leaves the cache alone and shows nothing new.
                        if (splashData.getStartLine() <= AppPreferences.getInstance().getServerTimeStampNow()
                                && AppPreferences.getInstance().getServerTimeStampNow() <= splashData.getDeadLine()
                                && (!splashData.getPhotoUrl().equalsIgnoreCase(s)
                                || localSplashData == null
                                || localSplashData.getStartLine() > AppPreferences.getInstance().getServerTimeStampNow()
                                || AppPreferences.getInstance().getServerTimeStampNow() > localSplashData.getDeadLine())
                                ) {
                            // Cached before showing so a later showLocalData call finds this page.
                            AppPreferences.getInstance().setSplashData(splashData);
                            if (welcomeView != null){
                                welcomeView.showWelcomePage(splashData);
                            }
                        }
                    }

                    // Failures are ignored, so the cached data and the view stay as they were.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });
        addSubscription(subscription);
    }
}

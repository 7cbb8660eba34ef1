/*
 * Fetches the open records of a school's cameras and hands them to an IGetMyCameraPermissionView.
 * getMyCameraPermission shows a wait dialog and issues the request on an IO thread. On the main
 * thread it then reports either the record list or a failure, unless the view is destroyed by
 * then.
 */
package com.welbera.cicada.business.live.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.live.domain.LiveOpenHistory;
import com.welbera.cicada.business.live.model.LiveModel;
import com.welbera.cicada.business.live.view.IGetMyCameraPermissionView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取我的摄像头权限
 */
public class CameraOpenHistoryPresenter extends BasePresenter {
    private IGetMyCameraPermissionView getMyCameraPermissionView;
    private Context context;

    public CameraOpenHistoryPresenter(Context context ,IGetMyCameraPermissionView getMyCameraPermissionView) {
        this.context=context;
        this.getMyCameraPermissionView = getMyCameraPermissionView;
    }

    public void getMyCameraPermission(long schoolId){
        getMyCameraPermissionView.showWaitDialog();
        // A fresh service is built on each call with schoolId appended to its URL parameters, and
        // the same id is sent again as a request parameter below.
        LiveModel liveModel = RetrofitUtils.createUrlParamsService(LiveModel.class, "&schoolId="+schoolId);
        Subscription subscription = liveModel.getCameraOpenRecords(new Request.Builder()
                .withParam("schoolId",schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<LiveOpenHistory>>() {
                    @Override
                    public void onSuccess(List<LiveOpenHistory> cameraLivePlayInfo) {
                        // The destroyed check guards every view call, so nothing reaches a closed
                        // screen.
                        if (!getMyCameraPermissionView.isDestroy()) {
                            getMyCameraPermissionView.dismissWaitDialog();
                            getMyCameraPermissionView.getMyCameraPermissionSuccess(cameraLivePlayInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!getMyCameraPermissionView.isDestroy()) {
                            getMyCameraPermissionView.dismissWaitDialog();
                            // The view learns of the failure before ExceptionProcessor handles the
                            // code and message; both steps are skipped when the view is destroyed.
                            getMyCameraPermissionView.getMyCameraPermissionFailed();
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }
                    }
                });
        // Registered through the inherited addSubscription of BasePresenter.
        addSubscription(subscription);
    }
}

/*
 * Submits an opening-time schedule for one or more cameras and reports the outcome to an
 * ICameraTimeSettingView. setTimeSetting copies the request's school, devices, weeks and periods
 * into request parameters. It sends them on an IO thread and handles the reply on the main thread.
 * The deviceIds, weeks and timeList fields have the shapes produced by CameraListPresenter's
 * getDeviceIds, getWeeks and getTimeList.
 */
package com.welbera.cicada.business.live.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.live.domain.TimeSettingRequest;
import com.welbera.cicada.business.live.model.LiveModel;
import com.welbera.cicada.business.live.view.ICameraTimeSettingView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraTimeSetPresenter extends BasePresenter {
    private ICameraTimeSettingView cameraTimeSettingView;
    private Context context;
    /**
     * Created once in the constructor and shared by every submission.
     */
    private LiveModel cameraTimeSetModel;

    public CameraTimeSetPresenter(ICameraTimeSettingView cameraTimeSettingView, Context context) {
        this.cameraTimeSettingView = cameraTimeSettingView;
        this.context = context;
        cameraTimeSetModel = RetrofitUtils.createService(LiveModel.class);
    }


    public void setTimeSetting(TimeSettingRequest timeSetting){
        cameraTimeSettingView.showWaitDialog();
        Request request = new Request.Builder()
                .withParam("schoolId", timeSetting.getSchoolId())
                .withParam("deviceIds", timeSetting.getDeviceIds())
                .withParam("openStatus", 1)
                .withParam("weeks", timeSetting.getWeeks())
                .withParam("timeList", JSON.toJSON(timeSetting.getTimeList()))
                .build();
        Subscription subscription = cameraTimeSetModel.setTimeSetting(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Object>() {
                               @Override
                               public void onSuccess(Object o) {
                                   // On success the presenter calls onSetTimeSuccess alone and
                                   // does not dismiss the wait dialog itself.
                                   if (!cameraTimeSettingView.isDestroy()) {
                                       cameraTimeSettingView.onSetTimeSuccess();
                                   }
                               }

                               @Override
                               public void onFailure(String errorCode, String errorMessage) {
                                   // Failures dismiss the dialog and go to ExceptionProcessor, but
                                   // only while the view is still alive.
                                   if (!cameraTimeSettingView.isDestroy()) {
                                       cameraTimeSettingView.dismissWaitDialog();
                                       ExceptionProcessor.handleException(errorCode, errorMessage);
                                   }
                               }
                           }
                );
        addSubscription(subscription);
    }
}

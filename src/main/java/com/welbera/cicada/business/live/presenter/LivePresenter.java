/*
 * Requests an HTTP play address for a camera device and delivers it to one of two views. Each
 * constructor fills just one of the view fields, and the type argument of getViewAddress chooses
 * which one is used: 1 means the IGetPlayAddressView, and any other value the LiveCloudView. The
 * call runs on an IO thread and callbacks run on the main thread. The returned play info is tagged
 * with the requested device id before the view receives it.
 */
package com.welbera.cicada.business.live.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.live.domain.CameraLivePlayInfo;
import com.welbera.cicada.business.live.model.LiveModel;
import com.welbera.cicada.business.live.view.IGetPlayAddressView;
import com.welbera.cicada.business.live.view.LiveCloudView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePresenter extends BasePresenter {
    private Context context;
    private IGetPlayAddressView iGetPlayAddressView;
    /**
     * Only the field that matches the chosen constructor is set; the other stays null.
     */
    private LiveCloudView liveCloudView;

    public LivePresenter(Context context, IGetPlayAddressView iGetPlayAddressView) {
        this.context = context;
        this.iGetPlayAddressView = iGetPlayAddressView;
    }

    public LivePresenter(Context context, LiveCloudView liveCloudView) {
        this.context = context;
        this.liveCloudView = liveCloudView;
    }

    /**
     * type must match the constructor used: 1 needs the IGetPlayAddressView constructor and any
     * other number the LiveCloudView one, because only that view field is set.
     */
    public void getViewAddress(final String deviceId, final int type) {
        if (1 == type) {
            iGetPlayAddressView.showWaitDialog();
        } else {
            liveCloudView.showWaitDialog();
        }
        // A new service instance is created on every call.
        LiveModel liveModel = RetrofitUtils.createService(LiveModel.class);
        Subscription subscription = liveModel.getViewAddress(new Request.Builder()
                .withParam("deviceId", deviceId)
                .withParam("type", "HTTP")
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<CameraLivePlayInfo>() {
                               @Override
                               public void onSuccess(CameraLivePlayInfo cameraLivePlayInfo) {
                                   if (1 == type) {
                                       if (!iGetPlayAddressView.isDestroy()) {
                                           iGetPlayAddressView.dismissWaitDialog();
                                           // The device id is copied onto the result from the
                                           // captured argument, so the result carries the id it
                                           // was requested for.
                                           cameraLivePlayInfo.setDeviceId(deviceId);
                                           iGetPlayAddressView.onGetPlayAddressSuccess(cameraLivePlayInfo);
                                       }
                                   } else {
                                       if (!liveCloudView.isDestroy()) {
                                           liveCloudView.dismissWaitDialog();
                                           cameraLivePlayInfo.setDeviceId(deviceId);
                                           liveCloudView.onGetPlayAddressSuccess(cameraLivePlayInfo);
                                       }
                                   }
                               }

                               @Override
                               public void onFailure(String code, String errorMessage) {
                                   if (1 == type) {
                                       // A destroyed view ends the callback early, which also
                                       // skips the ExceptionProcessor call at the end.
                                       if (iGetPlayAddressView.isDestroy())
                                           return;
                                       iGetPlayAddressView.dismissWaitDialog();
                                       iGetPlayAddressView.onGetPlayAddressFailed(errorMessage);
                                   } else {
                                       if (liveCloudView.isDestroy())
                                           return;
                                       // The cloud view only has its dialog dismissed; unlike the
                                       // type 1 view it receives no failure message.
                                       liveCloudView.dismissWaitDialog();
                                   }
                                   // Reached for either view type, as long as that view is not
                                   // destroyed.
                                   ExceptionProcessor.handleException(code, errorMessage);
                               }
                           }
                );
        // Registered through BasePresenter's addSubscription, as in the other presenters.
        addSubscription(subscription);
    }
}

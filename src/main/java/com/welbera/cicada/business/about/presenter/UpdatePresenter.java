/*
 * Runs the version check for an IAppUpdateView and sends the outcome back to that view. The
 * constructor builds the Retrofit UpdateModel service once. checkVersion can show a wait dialog,
 * posts the client details on an IO thread and handles the response on the main thread. Each
 * callback first checks that the view is not destroyed. It then dismisses the dialog and reports
 * either an update or no new version, and failures also go to ExceptionProcessor.
 */
package com.welbera.cicada.business.about.presenter;

import android.content.Context;

import com.welbera.cicada.app.App;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.about.model.UpdateModel;
import com.welbera.cicada.business.about.view.IAppUpdateView;
import com.welbera.startup.common.domain.VersionUpdate;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.DeviceUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePresenter extends BasePresenter {
    private IAppUpdateView appUpdateView;
    private UpdateModel mUpdateModel;
    private Context context;

    public UpdatePresenter(Context context, IAppUpdateView appUpdateView) {
        this.appUpdateView = appUpdateView;
        this.context = context;
        // The service is created once per presenter and reused by every checkVersion call.
        mUpdateModel = RetrofitUtils.createService(UpdateModel.class);
    }

    /**
     * isWait controls only whether the dialog is shown; both callbacks still call
     * dismissWaitDialog when it is false.
     */
    public void checkVersion(boolean isWait) {
        if (isWait) {
            appUpdateView.showWaitDialog();
        }
        mUpdateModel.checkVersion(new Request.Builder()
                .withParam("clientType", 0)
                .withParam("versionCode", DeviceUtils.getVersionCode(context))
                .withParam("version", DeviceUtils.getVersionCode(context))
                .withParam("clientType", "android")
                .withParam("packageName", App.getInstance().getPackageName())
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<VersionUpdate>() {
                    @Override
                    public void onSuccess(VersionUpdate item) {
                        // The response can arrive on the main thread after the view is gone, so
                        // the view is not touched once isDestroy returns true.
                        if (!appUpdateView.isDestroy()) {
                            appUpdateView.dismissWaitDialog();
                            // A null item or update type 0 counts as no update; any other type
                            // goes to appUpdate.
                            if (item != null && item.getUpdateType() != 0) {
                                appUpdateView.appUpdate(item);
                            } else {
                                appUpdateView.noNewVersion();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorcode, String msg) {
                        if (!appUpdateView.isDestroy()) {
                            appUpdateView.dismissWaitDialog();
                            // A failed check is reported to the view as no new version before the
                            // error itself is handled.
                            appUpdateView.noNewVersion();
                            ExceptionProcessor.handleException(errorcode, msg);
                        }
                    }
                });
    }
}

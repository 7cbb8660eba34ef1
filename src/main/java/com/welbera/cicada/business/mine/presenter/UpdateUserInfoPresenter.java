/*
 * Sends profile edits for the user and for a child, each built on MineModel, run on an io thread,
 * reported on the main thread and registered through addSubscription. getUploadToken shows the
 * wait dialog and leaves it open on success, handing the token to the view. uploadUserInfo and
 * updateChildInfo never show the dialog themselves but dismiss it on both outcomes, so any dialog
 * they close was opened earlier. All callbacks skip a view that reports isDestroy.
 */
package com.welbera.cicada.business.mine.presenter;

import android.content.Context;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.mine.domain.UpdateUserInfoResponse;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.business.mine.view.IUpdateUserInfoView;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateUserInfoPresenter extends BasePresenter {


    private MineModel mineModel;
    private IUpdateUserInfoView updateUserInfoView;

    private Context context;
    public UpdateUserInfoPresenter(Context context,IUpdateUserInfoView updateUserInfoView) {
        this.context=context;
        this.updateUserInfoView=updateUserInfoView;

        mineModel = RetrofitUtils.createService(MineModel.class);
    }

    /**
     * The token request has no params. Failure closes the wait dialog and hands the code and
     * message to ExceptionProcessor, while success leaves the dialog open for whatever the view
     * does with the token.
     */
    public void getUploadToken(){
        updateUserInfoView.showWaitDialog();
        Subscription subscription = mineModel.getUploadToken(new Request.Builder().build()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UploadToken>() {
                    @Override
                    public void onSuccess(UploadToken token) {
                        if (!updateUserInfoView.isDestroy() && updateUserInfoView != null) {
                            updateUserInfoView.getUploadTokenSuccess(token);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!updateUserInfoView.isDestroy()) {
                            updateUserInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * The three values are sent as "imageUrl", "userSex" and "nameZh". On success the same
     * captured values are passed back to the view rather than anything from the response body.
     */
    public void uploadUserInfo(final String imageUrl, final String userSex, final String nameZh){
        Subscription subscription = mineModel.yxbUploadUserInfo(new Request.Builder()
                .withParam("imageUrl",imageUrl)
                .withParam("userSex",userSex)
                .withParam("nameZh",nameZh)
                .build()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UpdateUserInfoResponse>() {
                    @Override
                    public void onSuccess(UpdateUserInfoResponse response) {
                        if (!updateUserInfoView.isDestroy()) {
                            updateUserInfoView.dismissWaitDialog();
                            updateUserInfoView.updateUserInfoSuccess(imageUrl,userSex,nameZh);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!updateUserInfoView.isDestroy()) {
                            updateUserInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * childId and birthDate are boxed Longs and go out as "childId" and "childBirth", alongside
     * "childIcon" and "childSex". Success gives the view only a signal, with no data.
     */
    public void updateChildInfo(final String iconUrl,final Long birthDate, final Long childId,final String childSex){
        Subscription subscription = mineModel.updateChildInfo(new Request.Builder()
                .withParam("childId",childId)
                .withParam("childIcon",iconUrl)
                .withParam("childBirth",birthDate)
                .withParam("childSex",childSex)
                .build()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        if (!updateUserInfoView.isDestroy()) {
                            updateUserInfoView.dismissWaitDialog();
                            if (updateUserInfoView != null) {
                                updateUserInfoView.updateChildInfoSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // Failure handling matches the other two calls: dismiss the dialog, then
                        // let ExceptionProcessor deal with the code and message.
                        if (!updateUserInfoView.isDestroy()) {
                            updateUserInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMessage);
                        }
                    }
                });

        addSubscription(subscription);
    }
}

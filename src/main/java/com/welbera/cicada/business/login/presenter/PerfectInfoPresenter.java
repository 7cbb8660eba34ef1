/*
 * Drives the server calls behind the profile-completion screen for a PerfectInfoView. It fetches
 * an upload token, uploads one picked image (compressing large files first), submits profile data,
 * loads role info and confirms child or teacher details. Each Retrofit request runs on the io
 * scheduler and reports back on the main thread. Success and failure reach the view only while it
 * is not destroyed, and failures also go to ExceptionProcessor. Picking an image runs
 * showTakePhotoDialog, then gotoChoosePictureNew, whose result returns to the activity under
 * PHOTO_PICKED_WITH_DATA; calculatorImg and uploadPic then need the kind of UploadToken that
 * getUploadToken delivers.
 */
package com.welbera.cicada.business.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.login.model.PerfectInfoModel;
import com.welbera.cicada.business.login.view.PerfectInfoView;
import com.welbera.image.choose.ImageChooseActivity;
import com.welbera.image.domain.ChooseTransferData;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.http.upload.UploadFileHelper;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ImageUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerfectInfoPresenter extends BasePresenter {
    /**
     * Retrofit service built once by the constructor; every request method goes through it, so
     * createApi must run before any of them.
     */
    private PerfectInfoModel perfectInfoModel;
    /**
     * Request code for the image chooser; the activity's result handling must compare against this
     * same value to recognise the picked image.
     */
    public final int PHOTO_PICKED_WITH_DATA = 2;
    private PerfectInfoView perfectInfoView;
    /**
     * Used only by resizeImg to hand the upload back to the UI thread.
     */
    Handler handler;

    public PerfectInfoPresenter(PerfectInfoView perfectInfoView) {
        // Bound to Looper.getMainLooper() rather than the current thread's looper, so posted work
        // runs on the UI thread whichever thread builds the presenter.
        handler = new Handler(Looper.getMainLooper());
        this.perfectInfoView = perfectInfoView;
        createApi();
    }

    private void createApi() {
        perfectInfoModel = RetrofitUtils.createService(PerfectInfoModel.class);
    }

    /**
     * 计算图片大小决定是否压缩
     */

    public void calculatorImg(Context context ,
                              UploadToken uploadToken, String photoPath) {
        // Files whose size, as returned by FileUtils.getFileSize, is above 200 are compressed on a
        // worker thread first; anything else is uploaded straight from the given path.
        if (FileUtils.getFileSize(photoPath, false) > 200) {
            resizeImg(context ,uploadToken, photoPath);
        } else {
            uploadPic(uploadToken, photoPath);
        }
    }

    /**
     * 压缩图片
     */
    private void resizeImg(final Context context,final UploadToken uploadToken, final String photoPath) {
        // Compression runs on a plain worker thread so the UI thread is not blocked while the
        // image is rewritten.
        new Thread() {
            public void run() {
                super.run();
                // The compressed copy goes into the cache image directory, and its path, not
                // photoPath, is what gets uploaded.
                final String resizeImgPath = ImageUtil.compressUploadPhoto(context , photoPath,  FileUtils.getCacheImgPath(context));
                // The upload is posted to the main-thread handler because uploadPic updates the
                // view's loading indicator.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadPic(uploadToken, resizeImgPath);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取上传token 资源
     */
    public void getUploadToken() {
        perfectInfoView.showOrHideLoadingIndicator(true);
        // Subscribed on the io scheduler and observed on the main thread, so onSuccess and
        // onFailure may touch the view directly; every request method below follows the same
        // pattern.
        Subscription subscription = perfectInfoModel.getUploadToken(new Request.Builder().build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<UploadToken>() {
            @Override
            public void onSuccess(UploadToken response) {
                // The response can arrive after the screen has closed, so the view is only called
                // while it reports that it is not destroyed.
                if (!perfectInfoView.isDestroy() && perfectInfoView != null)
                    perfectInfoView.getUploadTokenSuccess(response);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null) {
                    // The view gets only the error code with an empty message; the server's
                    // message goes to ExceptionProcessor instead, as in every failure handler
                    // here.
                    perfectInfoView.Faild(errorCode, "");

                    ExceptionProcessor.handleException(errorCode, message);
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 上传图片
     */
    public void uploadPic(UploadToken uploadToken, final String photopath) {
        perfectInfoView.showOrHideLoadingIndicator(true);
        // Upload goes through the shared UploadFileHelper instance with the given token rather
        // than through perfectInfoModel, and no Subscription is registered for it.
        UploadFileHelper.getInstance().uploadImage(photopath, uploadToken, new UploadFileHelper.UploadListener() {
            @Override
            public void onSuccess(UploadResult response) {
                // The uploaded file is deleted before the view is told. This holds whether
                // photopath is the compressed cache copy from resizeImg or a small file's own path
                // passed straight through by calculatorImg.
                FileUtils.deleteFile(photopath);
                if (!perfectInfoView.isDestroy() && perfectInfoView != null)
                    perfectInfoView.uploadPicSuccess(response);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null) {
                    perfectInfoView.Faild(errorCode, "");
                    ExceptionProcessor.handleException(errorCode, message);
                }

            }
        });
    }

    /**
     * 上传信息到服务器
     */
    public void uploadInfo(Map<String, Object> param) {
        // The map is sent as the request's data (withData) rather than as separate named params.
        Subscription subscription = perfectInfoModel.uploadInfo(new Request.Builder().withData(param).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<ResponseEmpty>() {

            @Override
            public void onSuccess(ResponseEmpty result) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null)
                    perfectInfoView.uploadInfoSuccess();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null) {
                    perfectInfoView.Faild(errorCode, "");
                    ExceptionProcessor.handleException(errorCode, message);
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 获取用户信息
     */
    public void getRoleInfo(long userId, long schoolId) {
        perfectInfoView.showOrHideLoadingIndicator(true);
        // userId and schoolId travel as two named request params.
        Subscription subscription = perfectInfoModel.getRoleInfo(new Request.Builder().withParam("userId", userId).withParam("schoolId", schoolId).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<RoleInfo>() {
            @Override
            public void onSuccess(RoleInfo response) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null)
                    perfectInfoView.getRoleInfoSuccess(response);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null) {
                    perfectInfoView.Faild(errorCode, "");
                    ExceptionProcessor.handleException(errorCode, message);
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 确认宝贝信息
     */
    public void confirmBabyInfo(JSONArray jsonArray) {
        perfectInfoView.showOrHideLoadingIndicator(true);
        // The whole array is sent in one request under the param key childrenInfo.
        Subscription subscription = perfectInfoModel.confirmBabyInfo(new Request.Builder().withParam("childrenInfo", jsonArray).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<ResponseEmpty>() {

            @Override
            public void onSuccess(ResponseEmpty result) {
                // confirmBabyInfo and confirmTeacherInfo both report success through the same
                // cinfirmInfoSuccess callback, so the callback alone does not say which request
                // finished.
                if (!perfectInfoView.isDestroy() && perfectInfoView != null)
                    perfectInfoView.cinfirmInfoSuccess();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null) {
                    perfectInfoView.Faild(errorCode, "");
                    ExceptionProcessor.handleException(errorCode, message);
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * 确认老师信息
     */
    public void confirmTeacherInfo() {
        perfectInfoView.showOrHideLoadingIndicator(true);
        // Sends an empty request; the caller passes no teacher data.
        Subscription subscription = perfectInfoModel.confirmTeacherInfo(new Request.Builder().build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<ResponseEmpty>() {

            @Override
            public void onSuccess(ResponseEmpty result) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null)
                    perfectInfoView.cinfirmInfoSuccess();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!perfectInfoView.isDestroy() && perfectInfoView != null) {
                    perfectInfoView.Faild(errorCode, "");
                    ExceptionProcessor.handleException(errorCode, message);
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * Builds an action sheet from selectphoto_layout, anchored to the bottom of the window; each
     * of its three buttons dismisses the dialog first.
     */
    public void showTakePhotoDialog(final Activity context) {
        View view = View.inflate(context, R.layout.selectphoto_layout, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.perfectinfo_dialog_takefhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.perfectinfo_dialog_selectfromphotograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Picking from the album opens the image chooser from the same Activity, which
                // later receives the result.
                gotoChoosePictureNew(context);
            }
        });
        view.findViewById(R.id.perfectinfo_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Starts ImageChooseActivity for a result limited to one image with cropping on, saving into
     * the app's image directory.
     */
    public void gotoChoosePictureNew(Activity context) {
        Intent intent = new Intent(context, ImageChooseActivity.class);
        ChooseTransferData info = new ChooseTransferData();
        info.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        info.setMaxCount(1);
        info.setCrop(true);
        // All chooser settings travel as one ChooseTransferData extra under the key transfer_data.
        intent.putExtra("transfer_data", info);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an ImageChooseActivity is already in the task, the
        // activities above it are cleared instead of another instance being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result returns to the activity's onActivityResult with PHOTO_PICKED_WITH_DATA as the
        // request code.
        context.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }
}

/*
 * Presenter for the compose and publish screens. It sends each kind of post to the server through
 * a Retrofit service, uploads picture, voice and video files, and builds the date picker, child
 * picker and prompt dialogs those screens use. Requests run on the IO scheduler and report back on
 * the main thread to a PublishView or a SchoolMemberView, depending on which constructor built the
 * presenter. Picture upload runs in stages: getUploadToken fetches a token for the view, and
 * compressAndUploadImage shrinks large files on a worker thread before uploadPicFile sends them.
 * uploadPicFile offers one retry for failed items, then returns the results in their original
 * order. The count and uploadResultList fields carry state across those stages.
 */
package com.welbera.cicada.business.appliance.publish.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.publish.domain.AllMemberInfo;
import com.welbera.cicada.business.appliance.publish.model.PublishModel;
import com.welbera.cicada.business.appliance.publish.view.PublishView;
import com.welbera.cicada.business.appliance.publish.view.SchoolMemberView;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.image.choose.ImageChooseActivity;
import com.welbera.image.domain.ChooseTransferData;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.http.upload.UploadFileHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.wheelview.NumericWheelAdapter;
import com.welbera.startup.common.ui.view.wheelview.OnWheelChangedListener;
import com.welbera.startup.common.ui.view.wheelview.WheelView;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ImageUtil;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.NetworkUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance serves one screen. The view field it did not receive stays null, so the methods
 * that report to that view cannot be used on that instance.
 */
public class PublishPresenter extends BasePresenter {
    /**
     * Retrofit service built once by createApi. Every request method in this class goes through
     * it.
     */
    private PublishModel publishModel;

    /**
     * Set only by the PublishView constructor. It receives the loading, success and failure
     * callbacks for posting, uploads, link lookup and picked dates.
     */
    private PublishView publishView;
    /**
     * Set only by the SchoolMemberView constructor. Only getSchoolMaster and getSchoolTeacher
     * report to it.
     */
    private SchoolMemberView schoolMemberView;
    /**
     * Request code passed to startActivityForResult by gotoChoosePictureNew. The caller's result
     * handling has to compare against this value, 2, to pick up the chosen photos.
     */
    public final int PHOTO_PICKED_WITH_DATA = 2;
    /**
     * Holds the most recently built CustomDialog. showLinkDialog and showUploadFailureDialog each
     * overwrite it.
     */
    private CustomDialog dialog;
    /**
     * Number of upload rounds that ended with failed pictures. uploadPicFile offers a retry only
     * while it is below 2. A failed round or a finished upload sets it back to 0.
     */
    public int count = 0;

    /**
     * Use this constructor for the publish screen. Every submit, upload and picker method reports
     * to publishView.
     */
    public PublishPresenter(PublishView mPublishView) {
        publishView = mPublishView;
        createApi();
    }

    /**
     * Use this constructor for member lists. With it, publishView stays null, so only the two
     * member-list requests can run.
     */
    public PublishPresenter(SchoolMemberView mPublishView) {
        schoolMemberView = mPublishView;
        createApi();
    }

    /**
     * Called by both constructors, so publishModel is set before any request method runs.
     */
    private void createApi() {
        publishModel = RetrofitUtils.createService(PublishModel.class);
    }

    /*************
     * 提交新鲜事
     **************/
    public void submitFreshInfo(JSONObject mObjectreceivers,
                                JSONObject mObjectmessageInfo) {
        // Shows the loading indicator before the request starts. The callbacks below do not hide
        // it themselves; publishSuccess and Faild receive the result.
        publishView.showOrHideLoadingIndicator(true);
        // Wraps the two JSON objects under the "receivers" and "messageInfo" keys. The request
        // goes out on an IO thread, and the result comes back on the main thread so the view can
        // be touched directly.
        Subscription subscription = publishModel
                .submitFresh(
                        new Request.Builder()
                                .withParam("receivers", mObjectreceivers)
                                .withParam("messageInfo", mObjectmessageInfo)
                                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    // Runs on the main thread. It reaches the view only while the view is not
                    // destroyed, so a result that arrives after the screen has closed is dropped.
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.publishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // The view receives the code with an empty message. The server's errorMsg
                        // goes only to ExceptionProcessor, which handles the message for every
                        // failure in this class.
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        // Hands the subscription to BasePresenter so it is tracked with the presenter's other
        // requests.
        addSubscription(subscription);
    }
    /***************
     * 提交作业信息
     **************/

    public void submitHomeworkInfo(JSONObject mObjectreceivers,
                                   JSONObject mObjectmessageInfo) {
        // Same flow as submitFreshInfo, but sent to the homework endpoint. The parameter keys are
        // the same.
        publishView.showOrHideLoadingIndicator(true);
        Subscription subscription = publishModel
                .submitHomework(
                        new Request.Builder()
                                .withParam("receivers", mObjectreceivers)
                                .withParam("messageInfo", mObjectmessageInfo)
                                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.publishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /***************
     * 宝贝评级
     **************/
    public void submitBabyLevelInfo(JSONObject mObjectreceivers,
                                    JSONObject mObjectExt, JSONObject mObjectmessageInfo) {
        publishView.showOrHideLoadingIndicator(true);
        // The only submit call with a third parameter. The rating details travel under "extMsg"
        // next to receivers and messageInfo.
        Subscription subscription = publishModel
                .submitBabyLevel(
                        new Request.Builder()
                                .withParam("receivers", mObjectreceivers)
                                .withParam("extMsg", mObjectExt)
                                .withParam("messageInfo", mObjectmessageInfo)
                                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.publishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /*****************
     * 提交教导通知
     ******************/
    public void submitExhortInfo(JSONObject mObjectreceivers,
                                 JSONObject mObjectmessageInfo) {
        publishView.showOrHideLoadingIndicator(true);
        // Same receivers and messageInfo request as the other submits, sent to the exhort
        // endpoint.
        Subscription subscription = publishModel
                .submitExhort(
                        new Request.Builder()
                                .withParam("receivers", mObjectreceivers)
                                .withParam("messageInfo", mObjectmessageInfo)
                                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.publishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);

    }

    /*****************
     * 提交校园通知
     *
     *****************/
    public void submitSchoolNoticeInfo(JSONObject mObjectreceivers,
                                       JSONObject mObjectmessageInfo) {
        publishView.showOrHideLoadingIndicator(true);
        // School notice submission. The request shape and callbacks match submitFreshInfo.
        Subscription subscription = publishModel
                .submitSchoolNotice(
                        new Request.Builder()
                                .withParam("receivers", mObjectreceivers)
                                .withParam("messageInfo", mObjectmessageInfo)
                                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.publishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);

    }

    /**************
     * 园长来信
     *****************/
    public void submitMasterLetterInfo(JSONObject mObjectreceivers, JSONObject mObjectmessageInfo) {
        publishView.showOrHideLoadingIndicator(true);
        // Master letter submission. It builds the same two-key request, with the builder calls
        // chained on one line.
        Subscription subscription = publishModel
                .submitMasterLetter(
                        new Request.Builder().withParam("receivers", mObjectreceivers)
                                .withParam("messageInfo", mObjectmessageInfo)
                                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.publishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);

    }
    /***************
     * 发布活动
     ***************/

    public void publishActivite(Map<String, Object> mMap) {
        publishView.showOrHideLoadingIndicator(true);
        // Unlike the JSON-based submits, the whole map goes in as the request data through
        // withData. The caller therefore decides every field name.
        Subscription subscription = publishModel.publishActivite(new Request.Builder().withData(mMap).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<ResponseEmpty>() {
            @Override
            public void onSuccess(ResponseEmpty responseEmpty) {
                if (!publishView.isDestroy() && publishView != null) {
                    publishView.publishSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (!publishView.isDestroy() && publishView != null) {
                    publishView.Faild(code, "");
                    ExceptionProcessor.handleException(code, errorMsg);
                }
            }
        });
        addSubscription(subscription);
    }

    /***************
     * 获取链接内容
     **************/

    public void getLinkInfo(String mUrl) {
        publishView.showOrHideLoadingIndicator(true);
        // Sends the URL under "url". The returned ImageInfo goes to getLinkInfoSuccess, and a
        // failure goes through the same Faild path as the submits.
        Subscription subscription = publishModel
                .getLinkContent(new Request.Builder().withParam("url", mUrl)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<ImageInfo>() {
                    @Override
                    public void onSuccess(ImageInfo mInfo) {
                        if (!publishView.isDestroy() && publishView != null) {

                            publishView.getLinkInfoSuccess(mInfo);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }

                });
        addSubscription(subscription);
    }

    /*****************
     * 获取token
     *****************/

    public void getUploadToken() {
        publishView.showOrHideLoadingIndicator(true);
        // Sends an empty request. The token returned goes to getUploadTokenSuccess, and
        // compressAndUploadImage and the voice and video uploads take that token as an argument.
        Subscription subscription = publishModel
                .getUploadToken(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UploadToken>() {
                    @Override
                    public void onSuccess(UploadToken uploadToken) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.getUploadTokenSuccess(uploadToken);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!publishView.isDestroy() && publishView != null) {

                            publishView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /*判断图片大小**/
    public void calculatorImg(final Context context, final UploadToken uploadToken, List<String> pathList) {
        // Splits pathList in place. Entries whose size is over 100, as FileUtils.getFileSize
        // reports it, move into tempList, and the rest stay in pathList.
        final List<String> tempList = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            long size = FileUtils.getFileSize(pathList.get(i), false);
            // Same threshold that compressAndUploadImage uses to decide which files to compress.
            if (size > 100) {
                tempList.add(pathList.get(i));
                // Removing at i shifts the next entry into slot i, so i-- makes the loop look at
                // that slot again. Example: for [a:50, b:200, c:300], i=1 removes b, the list
                // becomes [a, c], i returns to 1, then c is removed too. The result is
                // pathList=[a] and tempList=[b, c].
                pathList.remove(i);
                i--;
            }
        }
        // The large entries are compressed, and their new paths are appended back onto the same
        // pathList.
        resizeImg(context, uploadToken, pathList, tempList);
    }


    /**调整图片尺寸**/
    private void resizeImg(final Context context, final UploadToken uploadToken, final List<String> pathList, final List<String> tempList) {
        // Collects only the compressed copies, kept apart from the small originals that are also
        // in pathList.
        final List<String> newTempList = new ArrayList<>();
        Thread thread = new Thread() {

            @Override
            public void run() {
                super.run();
                for (String path : tempList) {
                    // Compression runs off the main thread. Each compressed file is written under
                    // the cache image directory.
                    String newPath = ImageUtil.compressUploadPhoto(context, path, FileUtils.getCacheImgPath(context));
                    pathList.add(newPath);
                    newTempList.add(newPath);
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        };
        // The worker adds to pathList from its own thread. Until it finishes, pathList holds only
        // the small originals.
        thread.start();
    }

    /**
     * Tied to the main looper, so Runnables posted from the worker threads in this class run on
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /***************
     * 上传图片压缩
     ************/

    public void compressAndUploadImage(final Context context, final UploadToken uploadToken, final List<String> pathList) {
        // Paths of the compressed copies created in this batch. uploadPicFile deletes them if the
        // upload fails, and otherwise passes them to the view.
        final List<String> tempList = new ArrayList<>();
        final List<UploadResult> uploadList = new ArrayList<>();
        Thread thread = new Thread() {

            @Override
            public void run() {
                super.run();
                // Keeps pathList's order. Each entry becomes one UploadResult, whether or not it
                // gets compressed.
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    long size = FileUtils.getFileSize(pathList.get(i), false);
                    UploadResult uploadResult = new UploadResult();
                    uploadResult.setUrl(path);
                    // The original position is kept so uploadPicFileSuccess can put results back
                    // in order, however the upload helper returns them.
                    uploadResult.setIndex(i);
                    // Files over 100 by FileUtils.getFileSize are replaced by a compressed copy.
                    // Smaller ones are uploaded from their original path.
                    if (size > 100) {
                        String newPath = ImageUtil.compressUploadPhoto(context, path,
                                FileUtils.getCacheImgPath(context));
                        uploadResult.setUrl(newPath);
                        tempList.add(newPath);
                    }
                    uploadList.add(uploadResult);
                }
                // The upload starts on the main thread, only after every file has been processed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadPicFile(context, uploadToken, uploadList, tempList);
                    }
                });
            }
        };
        thread.start();
    }
    /**
     * Empties the results gathered across upload rounds. Call it before starting a new picture
     * batch, because a finished upload leaves the list full.
     */
    public void clearUploadList() {

        uploadResultList.clear();
    }
    /**
     * Gathers successful results from every round of the current batch, and after a second failed
     * round the failed items too. It is cleared only by clearUploadList or by an upload failure.
     */
    public List<UploadResult> uploadResultList = new ArrayList<>();

    /*****************
     * 上传图片文件
     *******************/
    public void uploadPicFile(final Context context, final UploadToken uploadToken, final List<UploadResult> uploadList,
                              final List<String> tempList) {
        // The empty string is passed as the content type, the same as for voice uploads. The
        // listener reports the split between successful and failed items, or a failure for the
        // whole batch.
        UploadFileHelper.getInstance().uploadFiles(uploadToken, uploadList, "", new UploadFileHelper.MultiUploadListener() {

            @Override
            public void onSuccess(List<UploadResult> uploadList, List<UploadResult> failureList) {
                if (!publishView.isDestroy()) {
                    // Successes are stored before the failures are examined, so results from
                    // earlier rounds survive a retry.
                    uploadResultList.addAll(uploadList);
                    if (publishView != null) {
                        if (ListUtils.isNotEmpty(failureList)) {
                            // 首次有失败时提示重新上传，再次失败则直接带上失败项
                            count++;

                            // count is 1 after the first round with failures, so a retry dialog is
                            // offered. On a second failed round count reaches 2, and the else
                            // branch ends the upload.
                            if (count < 2) {
                                publishView.showOrHideLoadingIndicator(false);
                                List<UploadResult> uploadResultFailureList = new ArrayList<>();
                                uploadResultFailureList.addAll(failureList);
                                // The failures are copied into a new list that the dialog's retry
                                // hands back to uploadPicFile, so only the failed items are sent
                                // again.
                                showUploadFailureDialog(context, uploadToken, uploadResultFailureList, tempList);
                            } else {
                                // The failed items are added back as they are and reported
                                // together with the successes, so the view gets one result for
                                // every picture.
                                for (UploadResult uploadResult : failureList) {
                                    uploadResultList.add(uploadResult);
                                }
                                uploadPicFileSuccess(uploadResultList, tempList);
                            }

                        } else {
                            // Nothing failed, so the gathered results, including those from an
                            // earlier retry round, go to the view.
                            uploadPicFileSuccess(uploadResultList, tempList);
                        }

                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (!publishView.isDestroy()) {
                    // The whole batch failed, so the compressed copies made for it are deleted.
                    // The original files are not touched.
                    if (ListUtils.isNotEmpty(tempList)) {
                        for (String path : tempList) {
                            FileUtils.deleteFile(path);
                        }
                    }
                    // Resets the round counter and the gathered results, so the next attempt
                    // starts clean.
                    count = 0;
                    clearUploadList();
                    if (publishView != null) {
                        publishView.Faild(code, "");
                        ExceptionProcessor.handleException(code, errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Puts results back into pathList order. The index of every result must be in range 0 to
     * size-1, with no repeats, or set throws or leaves a duplicate.
     */
    private void uploadPicFileSuccess(List<UploadResult> uploadList, List<String> tempList) {
        count = 0;
        List<UploadResult> uploadResultListSort = new ArrayList<>();
        for (UploadResult uploadResult : uploadList) {
            uploadResultListSort.add(uploadResult);
        }
        /**图片排序**/
        for (UploadResult uploadResult : uploadList) {
            // First pass copies the list to get the right size, and this pass writes each result
            // at its index. Example: results arriving as indices 2, 0, 1 give a copy of [r2, r0,
            // r1]. After set(2), set(0) and set(1) it becomes [r0, r1, r2].
            uploadResultListSort.set(uploadResult.getIndex(), uploadResult);
        }
        // Resets count but not uploadResultList. The view also receives the compressed paths,
        // since this path does not delete them.
        publishView.uploadPicFileSuccess(uploadResultListSort, tempList);
    }

    /**
     * 上传音频文件
     */
    public void uploadVoiceFile(UploadToken uploadToken, List<UploadResult> uploadList) {
        // Single attempt with no retry and no compression. Only the successful list reaches the
        // view; failureList is not passed on.
        UploadFileHelper.getInstance().uploadFiles(uploadToken, uploadList, "", new UploadFileHelper.MultiUploadListener() {

            @Override
            public void onSuccess(List<UploadResult> uploadList, List<UploadResult> failureList) {
                if (!publishView.isDestroy() && publishView != null) {
                    publishView.uploadVoiceFileSuccess(uploadList);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (!publishView.isDestroy() && publishView != null) {

                    publishView.Faild(code, "");
                    ExceptionProcessor.handleException(code, errorMsg);
                }
            }
        });
    }

    /**
     * 上传视频文件
     */
    public void uploadVideoFile(UploadToken uploadToken, List<UploadResult> uploadList) {
        // Same as the voice upload except for the "video/mp4" content type handed to the upload
        // helper.
        UploadFileHelper.getInstance().uploadFiles(uploadToken, uploadList, "video/mp4", new UploadFileHelper.MultiUploadListener() {

            @Override
            public void onSuccess(List<UploadResult> uploadList, List<UploadResult> failureList) {
                if (!publishView.isDestroy() && publishView != null) {
                    publishView.uploadVideoFileSuccess(uploadList);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (!publishView.isDestroy() && publishView != null) {
                    publishView.Faild(code, "");
                    ExceptionProcessor.handleException(code, errorMsg);
                }
            }
        });
    }

    /**********************
     * 获取园长列表
     **************/

    public void getSchoolMaster(Long mSchoolid, String action) {
        // Reports to schoolMemberView, so it needs the SchoolMemberView constructor.
        schoolMemberView.showOrHideLoadingIndicator(true);
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(mSchoolid + "")) {
            builder.withParam("schoolId", mSchoolid);
        }
        // action is sent even when it is null or empty. Building the request does not check it.
        builder.withParam("action", action);
        Subscription subscription = publishModel
                .getSchoolMaster(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AllMemberInfo>>() {
                    @Override
                    public void onSuccess(List<AllMemberInfo> mList) {
                        if (!schoolMemberView.isDestroy()
                                && schoolMemberView != null) {
                            // Masters and teachers both arrive through the same callback. The view
                            // has to remember which list it asked for.
                            schoolMemberView.getSchoolTeacherMasterSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!schoolMemberView.isDestroy()
                                && schoolMemberView != null) {
                            schoolMemberView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);

    }

    /*****************
     * 获取老师列表
     **************/

    public void getSchoolTeacher(Long mSchoolid, String action) {

        // Request built the same way as in getSchoolMaster, with schoolId and action, but sent to
        // the teacher endpoint.
        schoolMemberView.showOrHideLoadingIndicator(true);
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(mSchoolid + "")) {
            builder.withParam("schoolId", mSchoolid);
        }
        builder.withParam("action", action);
        Subscription subscription = publishModel
                .getSchoolTeacher(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AllMemberInfo>>() {
                    @Override
                    public void onSuccess(List<AllMemberInfo> mList) {
                        if (!schoolMemberView.isDestroy()
                                && schoolMemberView != null) {
                            schoolMemberView.getSchoolTeacherMasterSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (!schoolMemberView.isDestroy()
                                && schoolMemberView != null) {
                            schoolMemberView.Faild(code, "");
                            ExceptionProcessor.handleException(code, errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /*****************
     * 选择图片
     ***************/
    public void gotoChoosePictureNew(Activity context, int max, List<String> selectedPhotoList) {

        // The picker gets its own ArrayList copy, so the caller's list is not the one stored in
        // the transfer data.
        ArrayList<String> selectedPhoto = new ArrayList<>();
        selectedPhoto.addAll(selectedPhotoList);
        Intent intent = new Intent(context, ImageChooseActivity.class);
        ChooseTransferData photoTransferData = new ChooseTransferData();
        photoTransferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        // Upper limit on how many photos the picker allows, with the already selected ones passed
        // in as its starting choice.
        photoTransferData.setMaxCount(max);
        photoTransferData.setSelectedPhoto(selectedPhoto);
        photoTransferData.setCrop(false);
        intent.putExtra("transfer_data", photoTransferData);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing picker instance already on the stack,
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back to context's onActivityResult under PHOTO_PICKED_WITH_DATA.
        context.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /********************
     * 选择时间
     ******************/


    @SuppressLint("SimpleDateFormat")
    public void showDatePicker(final Context context, final int type) {


        // The year wheel starts at the current year, so earlier years cannot be picked.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        int START_YEAR = Integer.valueOf(sdf.format(new Date(System.currentTimeMillis())));
        // Bottom-anchored, full-width sheet. Tapping outside it closes the sheet without setting a
        // time.
        final Dialog alertDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.activity_date_selector);

        View contentView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);

        // Current date and time, used to set the wheels' starting positions.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        DecimalFormat mFormat = new DecimalFormat("00");
        // 数字多的月份
        String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};
        // 数字少的月份
        String months_little[] = {"4", "6", "9", "11"};
        // 待会要使用Arrays中的asList方法将数组转成集合对象
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        final ArrayList<Integer> mArrayList = new ArrayList<>();
        final WheelView wv_year = (WheelView) contentView
                .findViewById(R.id.wheelviewYear);
        wv_year.setIsShowCenterRect(false);
        // Covers START_YEAR through 2050. The wheel cycles, so scrolling past 2050 wraps back to
        // START_YEAR.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, 2050));
        wv_year.setCyclic(true);// 可循环滚动
        wv_year.setLabel("年");// 添加文字
        // Both values come from the current time, so this is normally 0, the first entry.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        final WheelView wv_month = (WheelView) contentView
                .findViewById(R.id.wheelviewMonth);
        wv_month.setIsShowCenterRect(false);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        // Calendar.MONTH counts from 0, which matches the wheel index for the 1 to 12 adapter.
        // Index 0 shows 1.
        wv_month.setCurrentItem(month);

        final WheelView wv_day = (WheelView) contentView
                .findViewById(R.id.wheelviewDay);
        wv_day.setIsShowCenterRect(false);
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        wv_day.setLabel("日");
        // The wheel is 0-based and shows values from 1, so day 1 sits at index 0.
        wv_day.setCurrentItem(day - 1);

        final WheelView wv_hour = (WheelView) contentView
                .findViewById(R.id.wheelviewHour);
        wv_hour.setIsShowCenterRect(false);
        wv_hour.setVisibility(View.VISIBLE);
        // Adapters for hour and minute start at 0, so the wheel index equals the value shown. No
        // offset is needed here or when reading back.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hour.setCyclic(true);
        wv_hour.setLabel("时");
        wv_hour.setCurrentItem(hour);

        final WheelView wv_minute = (WheelView) contentView
                .findViewById(R.id.wheelviewMinute);
        wv_minute.setIsShowCenterRect(false);
        wv_minute.setVisibility(View.VISIBLE);
        wv_minute.setAdapter(new NumericWheelAdapter(0, 59));
        wv_minute.setCyclic(true);
        wv_minute.setLabel("分");
        wv_minute.setCurrentItem(minute);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Year changes matter only for February. The day adapter is rebuilt, but the
                // selected day index is left as it is.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
                    wv_day.setAdapter(numericWheelAdapter);

                } else if (list_little.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
                    wv_day.setAdapter(numericWheelAdapter);
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Converts the wheel index back to a 1-based month to look it up in the
                // month-length lists.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    // Reads the year wheel each time, so February's length follows the year
                    // currently selected.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
                // After a month change the day goes back to the first of the month, so the old
                // index cannot point past a shorter month.
                wv_day.setCurrentItem(0);
            }
        };


        // Listeners are added only after the starting positions are set, so setting those
        // positions does not rebuild the day wheel.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

        // 根据屏幕密度来指定选择器字体的大小(不同屏幕可能不同)
        int textSize = (int) context.getResources().getDimension(
                R.dimen.text_size_normal);
        // Every wheel uses one text size taken from a dimension resource, so the size follows
        // screen density.
        wv_year.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_day.TEXT_SIZE = textSize;
        wv_hour.TEXT_SIZE = textSize;
        wv_minute.TEXT_SIZE = textSize;

        //确定
        Button tv_sure = (Button) contentView
                .findViewById(R.id.buttonSure);
        //取消
        Button tv_cancel = (Button) contentView
                .findViewById(R.id.buttonCancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Confirm reads all five wheels, turns the indices back into calendar values, and sends
        // them to setDate with the caller's type.
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Year is offset by START_YEAR, and month and day by 1. Hour and minute pass
                // through unchanged.
                setDate(wv_year.getCurrentItem() + START_YEAR,
                        wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1, wv_hour.getCurrentItem(), wv_minute.getCurrentItem(), type
                );

            }
        });

        alertDialog.show();

    }

    /**
     * Formats the pick and hands it to the view under type, so the caller can tell which field the
     * picker was opened for.
     */
    private void setDate(int year, int month, int day, int hour, int Minute, int type) {
        try {

            DecimalFormat mformat = new DecimalFormat("00");

            // Pads each part after the year to two digits and builds year.MM.dd HH:mm. Month 3,
            // day 7, hour 9 and minute 5 give "03.07 09:05" after the year and a dot.
            String time = year + "." + mformat.format(month) + "." + mformat.format(day) + " " + mformat.format(hour) + ":" + mformat.format(Minute);
            publishView.setTime(type, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Modal prompt: back and outside taps are turned off, so it closes only through one of its two
     * buttons.
     */
    public void showLinkDialog(Context mContext) {
        dialog = new CustomDialog.Builder(mContext)
                .setMessage("你还没有复制文章链接，请先复制文章链接。")
                .setNegativeButton(mContext.getString(R.string.ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("查看帮助", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Router.sharedRouter().open("yxb://linkHelp");
                    }
                }, Color.parseColor("#7BD500")).create();
        // With cancelling turned off, the user must press a button to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Shows how many pictures failed. Cancel only closes the dialog, so count, uploadResultList
     * and the compressed files keep their values.
     */
    public void showUploadFailureDialog(final Context mContext, final UploadToken uploadToken, final List<UploadResult> newUploadList, final List<String> tempList) {
        dialog = new CustomDialog.Builder(mContext)
                .setMessage("您发布的图片中有" + newUploadList.size() + "张上传失败，是否重新提交？")
                .setNegativeButton(mContext.getString(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(mContext.getString(R.string.sure), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retries only with a network connection. Otherwise a toast is shown and
                        // nothing is resent.
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            publishView.showOrHideLoadingIndicator(true);
                            uploadPicFile(mContext, uploadToken, newUploadList, tempList);
                        } else {
                            publishView.showToastInfo(mContext.getString(R.string.app_exception_network_no));
                        }
                    }
                }, Color.parseColor("#7BD500")).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * Bottom sheet with three choices. Each button closes the dialog before doing anything else.
     */
    public void showVideoDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_select_video, null);

        view.findViewById(R.id.dialog_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                // The record route gets the context and the number 1005 as well as its path. The
                // select route below gets only its path.
                Router.sharedRouter().open("yxb://videoRecord", context, 1005);
            }
        });
        view.findViewById(R.id.dialog_select_from_sd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Router.sharedRouter().open("yxb://video_select");
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        // Placed at the bottom, full width with no padding, the same layout the date picker uses.
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        window.setContentView(view);


        View contentView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


    }


    /**
     * Returns a new list: the user's own children first, then related children. The list is empty
     * when no context info is stored.
     */
    public List<ChildInfo> getBabyList(Context mContext) {
        List<ChildInfo> mContactChildrenList = new ArrayList<ChildInfo>();
        ContextInfo mInfo = DBContactsHelper.getInstance(mContext).getContextInfo();
        if (mInfo != null) {
            if (ListUtils.isNotEmpty(mInfo.getChildInfoList())) {
                mContactChildrenList.addAll(mInfo.getChildInfoList());
            }
            if (ListUtils.isNotEmpty(mInfo.getRelativeChildInfoList())) {
                mContactChildrenList.addAll(mInfo.getRelativeChildInfoList());
            }
        }
        return mContactChildrenList;
    }


    /**
     * Holds the row's views so a recycled row does not look them up again.
     */
    private final class ViewHolder {
        ImageView pic;
        TextView name;
        ImageView checkbox;
    }

    /**
     * Single-choice list of children. The selection lives only in selectIndex and decides which
     * row's checkbox is drawn as selected.
     */
    private class selectBabyAdapter extends BaseAdapter {
        private Context mContext;
        private List<ChildInfo> list;

        /**
         * -1 means no row is selected, so no checkbox shows as selected until a row is tapped.
         */
        private int selectIndex = -1;// 选择的条目

        public selectBabyAdapter(Context context, List<ChildInfo> mList) {
            mContext = context;
            this.list = mList;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebinds name, round icon and checkbox state for every call, because a recycled row still
         * shows the values of the child it last held.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            final ViewHolder viewHolder;
            // A new row is inflated only when none is recycled. Its holder is stored as the tag so
            // it can be reused later.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.selectbaby_item,
                        null);
                viewHolder.name = (TextView) convertView
                        .findViewById(R.id.dialog_selectbaby_item_name);
                viewHolder.pic = (ImageView) convertView
                        .findViewById(R.id.dialog_selectbaby_item_pic);
                viewHolder.checkbox = (ImageView) convertView
                        .findViewById(R.id.dialog_selectbaby_item_checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 填入数据 条目内容
            viewHolder.name.setText(list.get(position).getChildName());
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext,
                    viewHolder.pic,
                    list.get(position).getChildIcon(), R.drawable.default_user_icon);
            // Only the row at selectIndex is drawn as selected. Every other row is set back to
            // unselected.
            if (position == selectIndex) {
                viewHolder.checkbox.setSelected(true);
            } else {
                viewHolder.checkbox.setSelected(false);

            }
            return convertView;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
    }

    /**
     * Centered dialog listing mInfoList through selectBabyAdapter. Tapping a row only moves the
     * selection inside the adapter.
     */
    public void showSelectBabyDialog(Activity mContext, List<ChildInfo> mInfoList) {
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        }
        mDialog.setCanceledOnTouchOutside(true);// 外部点击取消
        // 设置窗口的大小和位置
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = mContext.getLayoutInflater().inflate(
                R.layout.dialog_selectbaby, null, false);

        ListView listView = (ListView) view
                .findViewById(R.id.dialog_selectbaby_listview);
        final selectBabyAdapter adapter = new selectBabyAdapter(mContext, mInfoList);
        listView.setAdapter(adapter);
        // Stores the tapped position, then redraws the list so the previous row's checkbox clears
        // and the new row's checkbox is set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        });
        mDialog.setContentView(view);
        View contentView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With more than 5 children the dialog fills the screen, with 100 padding at top and
        // bottom, and the list scrolls. With 5 or fewer it wraps its content and pads only the
        // sides.
        if (mInfoList.size() > 5) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            contentView.setPadding(40, 100, 40, 100);
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            contentView.setPadding(40, 0, 40, 0);
        }
        window.setAttributes(layoutParams);
        mDialog.show();

    }


}

/*
 * Runs the network calls, pickers and media helpers behind a feed of class messages, and hands
 * each result to whichever screen interface the presenter was built with. Each request is built as
 * a Request, sent through a FreshModel service made by RetrofitUtils, and run on an IO thread. The
 * result comes back on the main thread through a DefaultSubscriber, and the subscription is passed
 * to BasePresenter via addSubscription. The picker methods share the strPop labels and the lazily
 * built pop window, so initPop or initPopWithSchoolInfo must run before the matching show method
 * does anything. The video dialog downloads a missing file on a background thread, which posts
 * progress and errors to the handler that drives the circular progress view.
 */
package com.welbera.cicada.business.appliance.fresh.presenter;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Praisers;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.appliance.fresh.model.FreshModel;
import com.welbera.cicada.business.appliance.fresh.view.FreshDetailView;
import com.welbera.cicada.business.appliance.fresh.view.FreshSettingView;
import com.welbera.cicada.business.appliance.fresh.view.FreshView;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.view.IPersonCenterView;
import com.welbera.cicada.business.main.model.MainModel;
import com.welbera.cicada.business.mine.domain.EMsgCollect;
import com.welbera.cicada.business.mine.domain.EMsgRefreshMineCountInfo;
import com.welbera.cicada.business.msg.domain.EMsgRefreshChatMsg;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.CircleView;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreshPresenter extends BasePresenter {
    /**
     * Labels for the picker popup, set by initPop or initPopWithSchoolInfo. It is null when the
     * list given there was empty, and then both show methods return without doing anything.
     */
    private String [] strPop;
    /**
     * Built on the first show and reused on later shows. initPopWithSchoolInfo sets it back to
     * null so that the next show rebuilds it.
     */
    private CustomPopWindow pop;
    private FreshModel freshModel;
    private FreshView freshView;
    private FreshDetailView freshDetailView;
    private IPersonCenterView iPersonCenterView;
    private FreshSettingView freshSettingView;
    /**
     * Message code for a failed download. It has the same value as the literal -1 that
     * createThread puts into its message.
     */
    private static final int DOWN_ERROR = -1;
    /**
     * The progress view of the most recently opened video dialog. The handler writes every
     * PROGRESS message to this field, so updates go to the dialog that called showVideoDialog
     * last.
     */
    private CircleView circleProgress;
    /**
     * Message code for download progress. msg.obj carries the whole percent: 1 to 99 while
     * reading, and 100 once the file is in place.
     */
    private final int PROGRESS = 3;

    /**
     * Each constructor sets only its own view field and leaves the other three null. A presenter
     * must therefore be built with the view that the called methods report to.
     */
    public FreshPresenter(FreshView freshView) {
        this.freshView = freshView;
        createApi();
    }

    public FreshPresenter(FreshDetailView freshDetailView) {
        this.freshDetailView = freshDetailView;
        createApi();
    }

    public FreshPresenter(IPersonCenterView iPersonCenterView) {
        this.iPersonCenterView = iPersonCenterView;
        createApi();
    }

    public FreshPresenter(FreshSettingView freshSettingView) {
        this.freshSettingView = freshSettingView;
        createApi();
    }

    /**
     * Every constructor calls this, so freshModel is ready before any request method runs.
     */
    private void createApi() {
        freshModel = RetrofitUtils.createService(FreshModel.class);
    }


    /**
     * Loads the feed for the given class ids and query time. When showDialog is true, the wait
     * dialog opens first. Both callbacks close it, but only while the view is not destroyed. On
     * failure the view gets the error code with an empty message, and ExceptionProcessor handles
     * the server message.
     */
    public void getFreshList(boolean showDialog, JSONArray classId, String queryTime) {
        if (showDialog) {
            freshView.showWaitDialog();
        }
        // The call runs on an IO thread and is observed on the main thread, so every callback
        // below may touch the view directly.
        Subscription subscription = freshModel.getFreshList(new Request.Builder()
                .withParam("classId", classId)
                .withParam("queryTime", queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<FreshInfo>>() {
                    @Override
                    public void onSuccess(List<FreshInfo> mList) {
                        if (!freshView.isDestroy() && freshView != null) {
                            freshView.getFreshListSuccess(mList);
                            freshView.dismissWaitDialog();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshView.isDestroy() && freshView != null) {
                            freshView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                            freshView.dismissWaitDialog();
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches one message for the detail screen. There is no wait dialog, and failures go to
     * getFreshDetailFaild rather than to Faild.
     */
    public void getFreshDetail(JSONArray classId, String messageId) {
        Subscription subscription = freshModel.getFreshDetail(new Request.Builder()
                .withParam("classId", classId)
                .withParam("messageId", messageId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<FreshInfo>() {
                    @Override
                    public void onSuccess(FreshInfo freshInfo) {
                        if (!freshDetailView.isDestroy() && freshDetailView != null) {
                            freshDetailView.getFreshDetailSuccess(freshInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshDetailView.isDestroy() && freshDetailView != null) {
                            freshDetailView.getFreshDetailFaild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * type picks the screen that owns the request: 1 is the feed list, 2 is the detail screen, and
     * any other value is the person center. For example, type 3 opens the person center's wait
     * dialog. The same type then routes the result in both callbacks below.
     */
    public void hiddenMessage(int type, String messageId) {
        if (1 == type) {
            freshView.showOrHideLoadingIndicator(true);
        } else if (2 == type) {
            freshDetailView.showOrHideLoadingIndicator(true);
        } else {
            iPersonCenterView.showWaitDialog();
        }
        Subscription subscription = freshModel.hiddenMessage(new Request.Builder()
                .withParam("messageId", messageId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (1 == type) {
                            if (null != freshView) {
                                freshView.hiddenMessageSuccess();
                            }
                        } else if (2 == type) {
                            if (null != freshDetailView) {
                                freshDetailView.hiddenMessageSuccess();
                            }
                        } else {
                            if (null != iPersonCenterView) {
                                iPersonCenterView.hiddenMessageSuccess();
                            }
                        }
                        // Posted after the view callback for every type, so any EventBus
                        // subscriber can refresh its counters whichever screen hid the message.
                        EventBus.getDefault().post(new EMsgRefreshMineCountInfo());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (1 == type) {
                            if (null != freshView) {
                                freshView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        } else if (2 == type) {
                            if (null != freshDetailView) {
                                freshDetailView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        } else {
                            // For other types the wait dialog is dismissed and the failure is
                            // handled globally. No other view callback is made.
                            iPersonCenterView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Sends a praise with the operate value passed through unchanged. type routes the loading
     * state and the result the same way as in hiddenMessage. Only the person-center branch closes
     * its wait dialog before reporting success.
     */
    public void praiseMessage(int type, String messageId, String classId, int operate) {
        if (1 == type) {
            freshView.showOrHideLoadingIndicator(true);
        } else if (2 == type) {
            freshDetailView.showOrHideLoadingIndicator(true);
        } else {
            iPersonCenterView.showWaitDialog();
        }
        Subscription subscription = freshModel.praiseMessage(new Request.Builder()
                .withParam("messageId", messageId)
                .withParam("classId", classId)
                .withParam("operate", operate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (1 == type) {
                            if (null != freshView) {
                                freshView.praiseMessageSuccess();
                            }
                        } else if (2 == type) {
                            if (null != freshDetailView) {
                                freshDetailView.praiseMessageSuccess();
                            }
                        } else {
                            iPersonCenterView.dismissWaitDialog();
                            iPersonCenterView.praiseMessageSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (1 == type) {
                            if (null != freshView) {
                                freshView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        } else if (2 == type) {
                            if (null != freshDetailView) {
                                freshDetailView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        } else {
                            iPersonCenterView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The whole map becomes the request data through withData, so its keys are sent as given. Only
     * the detail view is used, for both the indicator and the results.
     */
    public void sendReply(Map<String, Object> map) {
        freshDetailView.showOrHideLoadingIndicator(true);
        Subscription subscription = freshModel.sendReply(new Request.Builder()
                .withData(map)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (!freshDetailView.isDestroy() && freshDetailView != null) {
                            freshDetailView.commentSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshDetailView.isDestroy() && freshDetailView != null) {
                            freshDetailView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Marks the message as a favourite with a fixed messageType of NOTICE. cancelCollection
     * differs only in the endpoint and in the flag of the event it posts.
     */
    public void collection(final String businessId) {
        freshDetailView.showOrHideLoadingIndicator(true);
        Subscription subscription = freshModel.collection(new Request.Builder()
                .withParam("messageType", "NOTICE")
                .withParam("businessId", businessId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        // The EMsgCollect flag, 1 here and 0 in cancelCollection, is what tells
                        // subscribers whether the item was added or removed. The view gets the
                        // same collectionSuccess call in both cases.
                        if (!freshDetailView.isDestroy()) {
                            if (freshDetailView != null) {
                                freshDetailView.collectionSuccess();
                            }
                            EventBus.getDefault().post(new EMsgCollect(businessId, 1));
                            EventBus.getDefault().post(new EMsgRefreshMineCountInfo());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshDetailView.isDestroy() && freshDetailView != null) {
                            freshDetailView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Undoes collection for the same businessId and NOTICE type. On success it posts EMsgCollect
     * with flag 0 and a count refresh.
     */
    public void cancelCollection(final String businessId) {
        freshDetailView.showOrHideLoadingIndicator(true);
        Subscription subscription = freshModel.cancelCollection(new Request.Builder()
                .withParam("messageType", "NOTICE")
                .withParam("businessId", businessId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (!freshDetailView.isDestroy()) {
                            if (freshDetailView != null) {
                                freshDetailView.collectionSuccess();
                            }
                            EventBus.getDefault().post(new EMsgCollect(businessId, 0));
                            EventBus.getDefault().post(new EMsgRefreshMineCountInfo());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshDetailView.isDestroy() && freshDetailView != null) {
                            freshDetailView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends the school's feed status to the server through setFeedStatus. A failure is only passed
     * to ExceptionProcessor, and the settings view gets no callback for it.
     */
    public void setFreshPublishStatus(Long schoolId, int status) {
        Subscription subscription = freshModel.setFeedStatus(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("status", status)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (!freshSettingView.isDestroy()) {
                            freshSettingView.setFreshStatusSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshSettingView.isDestroy()) {
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Builds a MainModel service on each call rather than using freshModel. Both callbacks close
     * the settings wait dialog. A null status still closes the dialog but skips
     * getFreshStatusSuccess.
     */
    public void getFreshPublishStatus(Long schoolId) {
        MainModel mainModel = RetrofitUtils.createService(MainModel.class);
        Subscription subscription = mainModel.schoolFeedStatus(new Request.Builder()
                .withParam("schoolId", schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<NotifyStatus>() {
                    @Override
                    public void onSuccess(NotifyStatus status) {
                        if (!freshSettingView.isDestroy()) {
                            freshSettingView.dismissWaitDialog();
                            if (status != null) {
                                freshSettingView.getFreshStatusSuccess(status.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!freshSettingView.isDestroy()) {
                            freshSettingView.dismissWaitDialog();
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Loads the replies of one message for type 1, 2 or 3. Unlike hiddenMessage and praiseMessage,
     * any other type value gets no callback at all, on success or on failure.
     */
    public void getReplyList(final int type, String messageId, String classId) {
        Subscription subscription = freshModel.getReplyList(new Request.Builder()
                .withParam("messageId", messageId)
                .withParam("classId", classId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<Reply>>() {
                    @Override
                    public void onSuccess(List<Reply> mList) {
                        if (1 == type) {
                            if (null != freshView) {
                                freshView.getCommentListSuccess(mList);
                            }
                        } else if (2 == type) {
                            if (null != freshDetailView) {
                                freshDetailView.getCommentListSuccess(mList);
                            }
                        } else if (3 == type) {
                            if (null != iPersonCenterView) {
                                iPersonCenterView.getCommentListSuccess(mList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (1 == type) {
                            if (null != freshView) {
                                freshView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        } else if (2 == type) {
                            if (null != freshDetailView) {
                                freshDetailView.Faild(errorCode, "");
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        } else if (3 == type) {
                            if (null != iPersonCenterView) {
                                iPersonCenterView.dismissWaitDialog();
                                ExceptionProcessor.handleException(errorCode, errorMessage);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Shows the class picker only after initPop has filled strPop. The listeners are set again on
     * every show, so they capture this call's text view, arrow and class list.
     */
    public void showPopWin(Context context, final TextView parentTv, final ImageView arrowDown, final ArrayList<ClassInfo> classList, View parentView) {
        if (strPop != null) {
            if (pop == null) {
                pop = new CustomPopWindow(context, null, strPop);
            }
            arrowDown.setImageResource(R.drawable.arrow_up);
            //选择加载数据
            pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pop.dismiss();
                    parentTv.setText(strPop[position]);
                    if (null != freshView) {
                        // Position 0 is reported as class id 0L. Every other position looks up
                        // classList at the same index, so classList must be in the order initPop
                        // used to build the labels.
                        if (position == 0) {
                            freshView.clearList(0L,null,null);
                        } else {
                            freshView.clearList(classList.get(position).getClassId(),null,null);
                        }
                    }
                }
            });
            // The arrow points up while the popup is open and is turned back down here when it
            // closes.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowDown.setImageResource(R.drawable.arrow_down);
                }
            });
            pop.showPopwindowAtCenter(parentView);
        }
    }

    /**
     * Collects the classes visible to the logged-in user. Customer types 0 and 1 gather the class
     * lists of each child and each relative child. Every other type gathers the class list of each
     * school. No duplicates are removed, so a class shared by two children appears twice.
     */
    private List<ClassInfo> getSchoolClass(Context context) {
        LoginResponse login = (LoginResponse) PreferencesUtil.getPreferences(context, "user_info");
        int userType = login.getLiteUserContext().getCustomerType();
        ContextInfo userContextInfo = DBContactsHelper.getInstance(context).getContextInfo();
        List<ClassInfo> list = new ArrayList<>();
        if (0 == userType || 1 == userType) {
            if (ListUtils.isNotEmpty(userContextInfo.getChildInfoList())){
                List<ChildInfo> childList = userContextInfo.getChildInfoList();
                for (int i = 0; i < childList.size(); i++) {
                    ChildInfo childInfo = childList.get(i);
                    if (ListUtils.isNotEmpty(childInfo.getChildClassInfos())) {
                        list.addAll(childInfo.getChildClassInfos());
                    }
                }
            }
            if (userContextInfo.getRelativeChildInfoList() != null && !userContextInfo.getRelativeChildInfoList().isEmpty()) {
                List<ChildInfo> childList = userContextInfo.getRelativeChildInfoList();
                for (int i = 0; i < childList.size(); i++) {
                    ChildInfo childInfo = childList.get(i);
                    if (ListUtils.isNotEmpty(childInfo.getChildClassInfos())) {
                        list.addAll(childInfo.getChildClassInfos());
                    }
                }
            }
        } else {
            List<ContextSchoolInfo> schoolList = userContextInfo.getSchoolDetailList();
            if (schoolList != null && !schoolList.isEmpty()) {
                for (int i = 0; i < schoolList.size(); i++) {
                    list.addAll(schoolList.get(i).getClassInfoList());
                }
            }
        }
        return list;
    }


    /**
     * Sets the labels that showPopWin will display. An empty list makes strPop null, and the next
     * showPopWin does nothing.
     */
    public void initPop(List<ClassInfo> list) {
        strPop = initStrArray(list);
    }

    /**
     * The first entry uses getClassName and the rest use getFinalClassName. For example, three
     * classes give [name of 0, final name of 1, final name of 2]. An empty list returns null.
     */
    private String[] initStrArray(List<ClassInfo> list) {
        String[] str = null;
        if (!list.isEmpty()) {
            str = new String[list.size()];
            for (int i = 0; i < str.length; i++) {
                if (i == 0) {
                    str[0] = list.get(i).getClassName();
                } else {
                    str[i] = list.get(i).getFinalClassName();
                }
            }
        }
        return str;
    }

    /**
     * 显示视频对话框
     * @param context
     * @param videoPath
     *
     */
    public void showVideoDialog(final Context context, String videoPath) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_video_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        circleProgress = (CircleView) view.findViewById(R.id.circleProgress);
        int width = ScreenUtils.getScreenWidth(context);
        int hight = ScreenUtils.getScreenHeight(context);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = width;
        params.height = (int) (hight * 0.75);
        videoView.setLayoutParams(params);
        if (videoPath.startsWith("http")) {
            // The cache file name is the text after the last slash, so ".../v/clip.mp4" becomes
            // "clip.mp4". Two URLs that end in the same name share one cache file.
            String [] videos = videoPath.split("/");
            final String videoName = videos[videos.length - 1];
            final String path = Environment.getExternalStorageDirectory().getPath() + "/yuanxiaobao/path_file/video/";
            File videofile = new File(path + videoName);
            // Only existence is checked. This holds because downloadVideoFile moves a file to this
            // path only after reading the whole body.
            if (videofile.exists()) {
                videoView.setVideoURI(Uri.parse(path + videoName));
                videoView.start();
            }else {
                // While the download runs, the video is hidden and the progress circle is shown.
                // The handler feeds the circle PROGRESS messages from the download thread.
                videoView.setVisibility(View.GONE);
                createThread(context,videoPath,path + videoName);
                circleProgress.setVisibility(View.VISIBLE);
                // Playback is set up from the progress view's completion callback.
                // downloadVideoFile reports 100 only after the complete file sits at path +
                // videoName.
                circleProgress.setOnProgressListener(new CircleView.OnProgressCompleteListener() {
                    @Override
                    public void onComplete(float progress) {
                        circleProgress.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setVideoURI(Uri.parse(path + videoName));
                        videoView.start();
                    }
                });
            }
        } else {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }

        // Every event is consumed, including ACTION_DOWN. Android sends the later ACTION_UP only
        // to a view that took the down event, so any tap on the video pauses it and closes the
        // dialog.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        }
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

        // The dialog also closes by itself when playback reaches the end.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 下载进度
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 下载出错
                case DOWN_ERROR:
                    // Only a presenter built with FreshView shows the error toast. For the other
                    // views a failed download leaves the progress circle in place with no message.
                    if (null != freshView) {
                        freshView.showToastInfo("无法播放此视频");
                    }
                    break;
                case PROGRESS:
                    int progress = (int) msg.obj;
                    // The int percent goes through a String into a float, so 42 becomes "42" and
                    // then 42.0f.
                    circleProgress.setPrecent(Float.parseFloat(String.valueOf(progress)));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 下载视频
     * @param down_url
     * @param filePath
     * @return
     * @throws Exception
     */
    private long downloadVideoFile(String down_url, String filePath) throws Exception {
        int down_step = 1;// 提示step
        int totalSize;// 文件总大小
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 0;// 已通知的进度百分比
        URL url = new URL(down_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // 设置超时间为600秒
        httpURLConnection.setConnectTimeout(600 * 1000);
        httpURLConnection.setReadTimeout(600 * 1000);
        // Asks for an uncompressed body, so that the content length matches the bytes actually
        // read and the percentage can reach its end.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        // getContentLength returns -1 when the server gives no length. The totalSize > 0 check
        // below then skips the in-progress steps.
        totalSize = httpURLConnection.getContentLength();
        // Only 404 is checked here. For other error statuses, HttpURLConnection.getInputStream
        // itself throws, and that ends up in the catch below.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        // The data is written to a new temporary file of this download's own, so no earlier or
        // still running download mixes in. It replaces filePath only once the whole body has been
        // read, so a file at filePath is always complete; a failed download deletes it.
        File tempFile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            // The temporary file is made in the target's own folder, so the rename below stays
            // within one directory. If that folder does not exist, createTempFile throws and the
            // download is reported as failed.
            tempFile = File.createTempFile("video", ".tmp", new File(filePath).getParentFile());
            outputStream = new FileOutputStream(tempFile, false);
            byte[] buffer = new byte[1024];
            int readsize = 0;
            while ((readsize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readsize);
                downloadCount += readsize;// 时时获取下载到的大小
                // Progress is reported in steps of at least one percent and stays below 100 while
                // reading. Without a content length no step is reported here.
                if (totalSize > 0) {
                    // The product is computed in long because downloadCount * 100 would overflow
                    // an int once more than about 21 MB have been read. For example, 1,234,567
                    // bytes of 2,000,000 gives 61.
                    int percent = (int) Math.min(99L, downloadCount * 100L / totalSize);
                    // With down_step at 1, a message is sent only when the whole percent has gone
                    // up. A large file therefore sends at most 99 messages during reading.
                    if (percent - updateCount >= down_step) {
                        updateCount = percent;
                        Message msg = Message.obtain();
                        msg.what = PROGRESS;
                        msg.obj = updateCount;
                        handler.sendMessage(msg);
                    }
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            // Deletes the partial temporary file before rethrowing, so no incomplete file is left
            // behind in the cache folder.
            if (tempFile != null) {
                tempFile.delete();
            }
            throw e;
        } finally {
            // The connection and streams are closed on every path. The returned count is the
            // number of bytes written in this call.
            httpURLConnection.disconnect();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
        // After the streams are closed, the completed file takes the final name. If the rename
        // fails, the temporary file is removed and the call fails as a whole.
        if (!tempFile.renameTo(new File(filePath))) {
            tempFile.delete();
            throw new Exception("fail!");
        }
        // 100 is reported once the complete file is in place, which starts playback.
        Message doneMsg = Message.obtain();
        doneMsg.what = PROGRESS;
        doneMsg.obj = 100;
        handler.sendMessage(doneMsg);
        return downloadCount;
    }

    /**
     * 开启线程
     * @param context
     * @param netPath
     * @param newPath
     */
    private void createThread(final Context context, final String netPath, final String newPath) {
        // The message is obtained up front and sent at most once, only on the failure path.
        final Message message = Message.obtain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (netPath != null) {
                        downloadVideoFile(netPath,newPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 下载出错
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 点赞列表数据
     */
    public SpannableString getLikePeopleData(final List<Praisers> list) {
        final ArrayList<Integer> startIndex = new ArrayList<Integer>();
        final ArrayList<Integer> endIndex = new ArrayList<Integer>();
        StringBuilder sb = new StringBuilder();
        for (Praisers praisers : list) {
            int start, end;
            if (startIndex.size() == 0) {
                start = 0;
                end = praisers.getUserName().length() ;
            }else {
                sb.append("、");
                // Each name starts one character after the previous end, which skips the single
                // separator appended just above.
                start = endIndex.get(startIndex.size() - 1) + 1;
                end = start + praisers.getUserName().length();
            }
            sb.append(praisers.getUserName());
            startIndex.add(start);
            endIndex.add(end);
        }
        SpannableString sps = new SpannableString(sb);
        for (int i = 0; i < startIndex.size(); i++) {
            // Each span captures its own index, so a click opens the profile of the name it
            // covers.
            final int index = i;
            int start = startIndex.get(i);
            int end = endIndex.get(i);
            sps.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Builds a ContextUserInfo with only the name and id, and passes it under the
                    // key transfer_data to the user homepage route through Router.
                    Bundle bd = new Bundle();
                    ContextUserInfo info = new ContextUserInfo();
                    info.setUserName(list.get(index).getUserName());
                    info.setUserId(list.get(index).getUserId());
                    bd.putParcelable("transfer_data", info);
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sps;
    }


    /**
     * Loads the messages of one target user for the person-center view. A null or empty result is
     * replaced by a new empty list, so getMessageByTargetUserSuccess never gets null.
     */
    public void getMessageByTargetUser(boolean showDialog, long targetUserId, long queryTime) {
        if (showDialog) {
            iPersonCenterView.showWaitDialog();
        }
        Subscription subscription = freshModel.getMessageByTargetUser(new Request.Builder()
                .withParam("targetUserId", targetUserId)
                .withParam("queryTime",queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<FreshInfo>>() {
                    @Override
                    public void onSuccess(List<FreshInfo> mList) {
                        if (!iPersonCenterView.isDestroy()) {
                            iPersonCenterView.dismissWaitDialog();
                            if (ListUtils.isEmpty(mList)) {
                                mList = new ArrayList<FreshInfo>();
                            }
                            iPersonCenterView.getMessageByTargetUserSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // On failure the server error is handled first, then the dialog closes,
                        // and then the view gets getMessageByTargetUserFailed.
                        if (!iPersonCenterView.isDestroy()) {
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                            iPersonCenterView.dismissWaitDialog();
                            iPersonCenterView.getMessageByTargetUserFailed();
                        }
                    }
                });
        addSubscription(subscription);
    }



    /**
     * 根据classList获取preferenceKey
     * @param jsonArray
     * @return
     */
    public String getPreferenceKey(JSONArray jsonArray) {
        StringBuilder sb = new StringBuilder();
        if (jsonArray != null && !jsonArray.isEmpty()) {
            for (int i = 0; i < jsonArray.size(); i++) {
                if (i == jsonArray.size() - 1) {
                    sb.append(jsonArray.get(i).toString());
                } else {
                    sb.append(jsonArray.get(i).toString() + "-");
                }
            }

        } else {
            sb.append("fresh_list");
        }

        return sb.toString();
    }


    /**
     * 获取消息接收班级id的JSON串
     * @param freshInfo
     * @return
     */
    public String getClassIds(FreshInfo freshInfo) {
        JSONArray classIdArray = new JSONArray();
        if (freshInfo != null && freshInfo.getReceiverInfo() != null && ListUtils.isNotEmpty(freshInfo.getReceiverInfo().getClasses())) {
            for (SchoolClass schoolClass : freshInfo.getReceiverInfo().getClasses()) {
                classIdArray.add(schoolClass.getClassId());
            }
        }
        return classIdArray.toJSONString();
    }


    /**
     * 清除未读消息数
     * @param schoolId
     */
    public void clearRefreshUnReadCount(long schoolId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("school_" + schoolId, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        EventBus.getDefault().post(new EMsgRefreshChatMsg());
    }

    /**
     * Replaces the picker labels with school names. An empty list makes strPop null, and
     * showPopWinWithSchoolInfo then does nothing.
     */
    public void initPopWithSchoolInfo(List<BaseSchoolInfo> schoolInfoList) {
        strPop = initStrArrayWithSchoolInfo(schoolInfoList);
        // A popup still showing the old names is closed, and the next show builds one from the
        // new names.
        if (pop != null) {
            pop.dismiss();
        }
        pop = null;
    }

    /**
     * Keeps the list's order, so label i belongs to schoolInfoList entry i. An empty list returns
     * null.
     */
    private String[] initStrArrayWithSchoolInfo(List<BaseSchoolInfo> schoolInfoList) {
        String[] str = null;
        if (!schoolInfoList.isEmpty()) {
            str = new String[schoolInfoList.size()];
            for (int i = 0; i < str.length; i++) {
                str[i] = schoolInfoList.get(i).getSchoolName();
            }
        }

        return str;
    }

    /**
     * Shows the school picker after initPopWithSchoolInfo. A choice passes the school's class ids
     * from the local database, together with the school itself, to clearList, with 0L as the class
     * id.
     */
    public void showPopWinWithSchoolInfo(final Context context, final TextView parentTv, final ImageView arrowDown, final List<BaseSchoolInfo> schoolInfoList, View parentView) {
        if (strPop != null) {
            if (pop == null) {
                pop = new CustomPopWindow(context, null, strPop);
            }
            arrowDown.setImageResource(R.drawable.arrow_up);
            //选择加载数据
            pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pop.dismiss();
                    parentTv.setText(strPop[position]);
                    if (null != freshView) {
                        freshView.clearList(0L,getClassIdList(context, schoolInfoList.get(position).getSchoolId()),schoolInfoList.get(position));
                    }
                }
            });
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowDown.setImageResource(R.drawable.arrow_down);
                }
            });
            pop.showPopwindowAtCenter(parentView);
        }
    }

    /**
     * Reads the school's classes from the local database. No classes gives an empty array, never
     * null.
     */
    public JSONArray getClassIdList(Context context, long shcoolId) {
        JSONArray classIdArray = new JSONArray();
        List<BaseClassInfo> classInfoList = DBContactsHelper.getInstance(context).getBaseClassInfoListBySchoolId(shcoolId);
        if (ListUtils.isNotEmpty(classInfoList)) {
            for (BaseClassInfo baseClassInfo : classInfoList) {
                classIdArray.add(baseClassInfo.getClassId());
            }
        }
        return classIdArray;
    }
    /**
     * Collects the id of every school stored in the local database, in the order it returns them.
     * An empty database gives an empty array.
     */
    public JSONArray getSchoolIdList(Context context) {
        JSONArray schoolIdArray = new JSONArray();
        List<BaseSchoolInfo> classInfoList = DBContactsHelper.getInstance(context).getSchoolList();
        if (ListUtils.isNotEmpty(classInfoList)) {
            for (BaseSchoolInfo baseClassInfo : classInfoList) {
                schoolIdArray.add(baseClassInfo.getSchoolId());
            }
        }
        return schoolIdArray;

    }

    /**
     * Scans the replies on a background thread for the first one whose creator is the current
     * user. The creator's name is posted to the main thread, and the scan stops at that first
     * match. With no match the view gets no call.
     */
    public void getUserDisplayName(final List<Reply> mList) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (Reply reply : mList) {
                    if (AppPreferences.getInstance().getUserId() == reply.getCreator().getUserId().longValue()) {
                        final String displayName = reply.getCreator().getUserName();
                        // The view is called through the main looper because this code runs on the
                        // scanning thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (freshDetailView != null) {
                                    freshDetailView.getDisplayName(displayName);
                                }
                            }
                        });
                        break;
                    }
                }
            }
        }.start();
    }
}

/*
 * Runs the letter list and letter detail screens. Requests go out through a Retrofit-built
 * MasterLetterModel on the IO scheduler, and results are handled on the main thread, where most of
 * them go to the view its constructor received. It also plays a letter's video in a full-screen
 * dialog, first downloading a network video on a background thread into external storage. The
 * download thread and the UI share the handler field: PROGRESS messages move the CircleView, whose
 * OnProgressCompleteListener starts playback, and DOWN_ERROR hides the circle and shows a toast.
 * showVideoDialog must run before a download starts, so that videoView and circleProgress are set
 * when the handler receives messages. The last two methods look up the user's role for a school
 * and find the current user's name among the replies.
 */
package com.welbera.cicada.business.appliance.masterletter.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterReplyTo;
import com.welbera.cicada.business.appliance.masterletter.model.MasterLetterModel;
import com.welbera.cicada.business.appliance.masterletter.view.MasterLetterDetailView;
import com.welbera.cicada.business.appliance.masterletter.view.MasterLetterView;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CircleView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MasterLetterPresenter extends BasePresenter {
    /**
     * Built in createApi, which both constructors call, so every request method can use it.
     */
    private MasterLetterModel masterLetterModel;
    /**
     * Set only by the list constructor; the detail constructor leaves it null, and the DOWN_ERROR
     * branch relies on that to pick a view.
     */
    private MasterLetterView masterLetterView;
    /**
     * Set only by the detail constructor; the detail, reply and reply-list calls and
     * getUserDisplayName report to it.
     */
    private MasterLetterDetailView masterLetterDetailView;
    private MediaPlayer player;
    private AnimationDrawable recordAnimation;
    /**
     * Assigned in showVideoDialog; the dialog's listeners read it through this field rather than
     * through a local.
     */
    private VideoView videoView;
    /**
     * Message code the download thread posts when downloadVideoFile throws.
     */
    private static final int DOWN_ERROR = -1;
    /**
     * Message code for download progress; msg.obj carries a whole percent as an Integer.
     */
    private final int PROGRESS = 3;
    /**
     * Progress circle of the current video dialog; handler updates it, so it must be assigned
     * before a download posts progress.
     */
    private CircleView circleProgress;

    /**
     * Presenter for the list screen; masterLetterDetailView stays null.
     */
    public MasterLetterPresenter(MasterLetterView view) {
        masterLetterView = view;
        createApi();
    }

    public MasterLetterPresenter(MasterLetterDetailView detailView) {
        masterLetterDetailView = detailView;
        createApi();
    }

    private void createApi() {
        // RetrofitUtils supplies the implementation of the annotated interface.
        masterLetterModel = RetrofitUtils.createService(MasterLetterModel.class);
    }

    /**
     * Fetches letters for a school, putting queryTime and count into the request as given; the
     * result or error goes to masterLetterView unless the view reports that it is destroyed.
     */
    public void getMasterLetterList(Long schoolId, int customerType, String queryTime, int count) {
        Subscription subscription = masterLetterModel.getMasterLetterList(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("customerType", customerType)
                .withParam("queryTime", queryTime)
                .withParam("count", count).build())
                .subscribeOn(Schedulers.io())//指定被观察者生产事件的线程，此处指定了IO线程
                .observeOn(AndroidSchedulers.mainThread())//事件消费在UI线程
                .subscribe(new DefaultSubscriber<List<MasterLetterInfo>>() {
                    @Override
                    public void onSuccess(List<MasterLetterInfo> mList) {
                        if (!masterLetterView.isDestroy() && masterLetterView != null) {
                            masterLetterView.getMasterLetterListSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!masterLetterView.isDestroy() && masterLetterView != null) {
                            // The view gets the error code with an empty message, while
                            // ExceptionProcessor gets the server's message.
                            masterLetterView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        // Handed to addSubscription in BasePresenter, as every request in this class is.
        addSubscription(subscription);
    }


    /**
     * Switches the detail view's loading indicator on; nothing in this class switches it off.
     */
    public void getMasterLetterDetail(String massageId) {

        masterLetterDetailView.showOrHideLoadingIndicator(true);
        // The argument is sent under the key messageId.
        Subscription subscription = masterLetterModel.getMasterLetterDetail(new Request.Builder()
                .withParam("messageId", massageId).build())
                .subscribeOn(Schedulers.io())//指定被观察者生产事件的线程，此处指定了IO线程
                .observeOn(AndroidSchedulers.mainThread())//事件消费在UI线程
                .subscribe(new DefaultSubscriber<MasterLetterInfo>() {
                    @Override
                    public void onSuccess(MasterLetterInfo info) {
                        if (!masterLetterDetailView.isDestroy() && masterLetterDetailView != null) {
                            masterLetterDetailView.getMasterLetterDetailSuccess(info);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!masterLetterDetailView.isDestroy() && masterLetterDetailView != null) {
                            masterLetterDetailView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends a reply whose request data is the caller's map as it stands; on success the view's
     * commentSuccess runs.
     */
    public void sendReply(Map<String, Object> params) {
        masterLetterDetailView.showOrHideLoadingIndicator(true);
        Subscription subscription = masterLetterModel.sendReply(new Request.Builder()
                .withData(params).build())
                .subscribeOn(Schedulers.io())//指定被观察者生产事件的线程，此处指定了IO线程
                .observeOn(AndroidSchedulers.mainThread())//事件消费在UI线程
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (!masterLetterDetailView.isDestroy() && masterLetterDetailView != null) {
                            masterLetterDetailView.commentSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!masterLetterDetailView.isDestroy() && masterLetterDetailView != null) {
                            masterLetterDetailView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests the replies to one letter, with classId always sent as 0; failures reach the detail
     * view through Faild.
     */
    public void getReplyList(Long messageId) {
        Subscription subscription = masterLetterModel.getReplyList(new Request.Builder()
                .withParam("messageId", messageId)
                .withParam("classId", 0).build())
                .subscribeOn(Schedulers.io())//指定被观察者生产事件的线程，此处指定了IO线程
                .observeOn(AndroidSchedulers.mainThread())//事件消费在UI线程
                .subscribe(new DefaultSubscriber<List<MasterLetterReplyTo>>() {
                    @Override
                    public void onSuccess(List<MasterLetterReplyTo> mList) {
                        if (!masterLetterDetailView.isDestroy() && masterLetterDetailView != null) {
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!masterLetterDetailView.isDestroy() && masterLetterDetailView != null) {
                            masterLetterDetailView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Builds and shows a cancellable full-screen video dialog. For an http path it plays the
     * cached file under the external storage video directory if one exists; otherwise it starts a
     * background download and shows the progress circle until the circle reports completion. Any
     * other path plays directly as a URI. A touch release or the end of playback closes the
     * dialog.
     */
    public void showVideoDialog(Context context, final String videoPath) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_video_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        videoView = (VideoView) view.findViewById(R.id.videoView);
        circleProgress = (CircleView) view.findViewById(R.id.circleProgress);

        int width = ScreenUtils.getScreenWidth(context);
        int hight = ScreenUtils.getScreenHeight(context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = width;
        // The video gets the full screen width and three quarters of its height: a 1080 x 1920
        // screen gives 1080 x 1440.
        params.height = (int) (hight * 0.75);
        videoView.setLayoutParams(params);

        // Any path starting with http, https included, counts as remote.
        if (videoPath.startsWith("http")) {
            // The cache name is the last path segment, so .../v/a.mp4 gives a.mp4, and two URLs
            // that end in the same name share one cached file.
            final String[] videos = videoPath.split("/");
            final String videoName = videos[videos.length - 1];
            final String path = Environment.getExternalStorageDirectory().getPath() + "/yuanxiaobao/path_file/video/";
            File videofile = new File(path + videoName);                                                     //判断文件是否存在
            // An existing file is played as is; a download only moves it to this name once it
            // has finished.
            if (videofile.exists()) {                                                                                       //存在就直接播放
                videoView.setVideoURI(Uri.parse(path + videoName));
                videoView.start();
            } else {                                                                                                         //不存在就下载
                // The video is hidden while the circle shows progress; the listener below swaps
                // them back once the circle reports completion.
                videoView.setVisibility(View.GONE);
                createThread(context, videoPath, path + videoName);
                circleProgress.setVisibility(View.VISIBLE);
                circleProgress.setOnProgressListener(new CircleView.OnProgressCompleteListener() {                    //下载完成后播放
                    @Override
                    public void onComplete(float progress) {
                        circleProgress.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setVideoURI(Uri.parse(path + videoName));
                        videoView.start();
                    }
                });
            }
        } else {                                                                                                      //非网络地址直接播放
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only a finger lift acts, pausing playback and closing the dialog; returning true
                // consumes every touch event on the video.
                switch (motionEvent.getAction()) {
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
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Downloads down_url to filePath on the calling thread, posts progress to handler, and returns
     * the number of bytes read. It throws on a 404 response, on any I/O error or on a failed
     * rename, and in those cases the call leaves no file at filePath.
     */
    private long downloadVideoFile(String down_url, String filePath) throws Exception {
        int down_step = 1;// 提示step
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 0;// 已经通知的下载进度
        URL url = new URL(down_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Both timeouts are ten minutes (10 * 60 * 1000 ms).
        httpURLConnection.setConnectTimeout(10 * 60 * 1000);
        httpURLConnection.setReadTimeout(10 * 60 * 1000);
        // Asks for an uncompressed body, so the reported Content-Length matches the bytes counted
        // below.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        // getContentLength returns -1 when the server sends no length; the percent below then
        // stays 0, so only the final 100 is posted.
        int totalSize = httpURLConnection.getContentLength();
        // Only 404 is checked here; other error statuses fail later, when getInputStream throws.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File tempFile = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            // The bytes go to a new temporary file of this download's own, so no earlier or still
            // running download mixes in; a failed download deletes it.
            tempFile = File.createTempFile("video", ".tmp", new File(filePath).getParentFile());
            outputStream = new FileOutputStream(tempFile, false);
            byte[] buffer = new byte[1024];
            int readsize = 0;

            while ((readsize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readsize);
                downloadCount += readsize;// 时时获取下载到的大小
                // Progress is sent in whole percent whenever it has risen by at least down_step
                // since the last post. 100 is held back until the file is in place.
                int percent = totalSize > 0 ? (int) (downloadCount * 100L / totalSize) : 0;
                // With down_step 1, each new whole percent from 1 to 99 is posted at most once,
                // because updateCount only rises.
                if (percent < 100 && percent - updateCount >= down_step) {
                    updateCount = percent;
                    Message msg = Message.obtain();
                    msg.what = PROGRESS;
                    msg.obj = updateCount;
                    handler.sendMessage(msg);
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            if (tempFile != null) {
                tempFile.delete();
            }
            throw e;
        } finally {
            // The nested finally disconnects even if closing a stream throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } finally {
                httpURLConnection.disconnect();
            }
        }
        // A failed rename removes the temp file and throws, which the download thread turns into
        // DOWN_ERROR.
        if (!tempFile.renameTo(new File(filePath))) {
            tempFile.delete();
            throw new Exception("fail!");
        }
        // The final 100 is posted only after the rename, so playback starts from the completed
        // file.
        Message doneMsg = Message.obtain();
        doneMsg.what = PROGRESS;
        doneMsg.obj = 100;
        handler.sendMessage(doneMsg);

        return downloadCount;
    }

    /**
     * Created with the looper of the thread that constructs the presenter; its messages update the
     * progress circle or report a failed download.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS:
                    // The download posts an Integer percent between 1 and 100, which is passed to
                    // the circle as a float.
                    int progress = (int) msg.obj;
                    circleProgress.setPrecent(Float.parseFloat(String.valueOf(progress)));
                    break;
                case DOWN_ERROR:
                    // Whichever view the presenter was built with shows the toast, and the
                    // progress circle is hidden.
                    if (masterLetterView != null) {
                        masterLetterView.showToastInfo("无法播放此视频");
                    } else if (masterLetterDetailView != null) {
                        masterLetterDetailView.showToastInfo("无法播放此视频");
                    }
                    if (circleProgress != null) {
                        circleProgress.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };
    /**
     * Runs downloadVideoFile on a new thread; an exception is printed and turned into one
     * DOWN_ERROR message, which is obtained up front and sent only on failure.
     */
    private void createThread(final Context context, final String netPath, final String newPath) {
        final Message message = Message.obtain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null netPath does nothing and posts no message.
                    if (netPath != null) {
                        downloadVideoFile(netPath, newPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = DOWN_ERROR;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 获取角色类型
     *
     * @param context
     * @param schoolId
     * @return 角色类型
     */
    public int getTeacherRoleType(Context context, Long schoolId) {
        // Starts at 0, which is what returns when the school list is non-empty but no entry
        // matches schoolId.
        int roleType = 0;
        // The login response saved under user_info is the fallback when the contact database gives
        // no context or no school list.
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(context, "user_info");
        // 用户上下文信息
        ContextInfo Cinfo = DBContactsHelper.getInstance(context).getContextInfo();
        if (Cinfo != null) {
            List<ContextSchoolInfo> mArrSchoolInfos = Cinfo.getSchoolDetailList();// 获取园信息

            if (ListUtils.isNotEmpty(mArrSchoolInfos)) {
                for (ContextSchoolInfo schoolInfo : mArrSchoolInfos) {
                    // Ids are compared as long values, so two distinct Long objects with the same
                    // value match.
                    if (schoolInfo.getSchoolInfo().getSchoolId().longValue() == schoolId.longValue()) {
                        roleType = schoolInfo.getRoleType();
                        break;
                    }

                }
            } else {
                roleType = response.getLiteUserContext().getRoleType();
            }
        } else {
            roleType = response.getLiteUserContext().getRoleType();
        }
        return roleType;
    }
    /**
     * Scans the replies on a new thread for the first one sent by the logged-in user and posts
     * that sender's name to the detail view on the main thread; if no reply matches, the view is
     * not called.
     */
    public void getUserDisplayName(final List<MasterLetterReplyTo> mList) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                for (MasterLetterReplyTo reply : mList) {
                    // Ids are compared as long values; the first match ends the scan.
                    if (AppPreferences.getInstance().getUserId() == reply.getSendUserId().longValue()) {

                        final String displayName = reply.getSendUserName();
                        // The view is called only on the main looper, as Android UI work requires.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                if (masterLetterDetailView != null) {
                                    masterLetterDetailView.getDisplayName(displayName);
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

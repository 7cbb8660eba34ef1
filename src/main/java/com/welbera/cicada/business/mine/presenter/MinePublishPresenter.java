/*
 * Drives the "my publications" screen: it loads a page of published items and deletes one after a
 * confirmation dialog. Each request is built on MineModel, runs on an io thread, reports to the
 * view on the main thread, and its subscription is passed to addSubscription. It also plays a
 * video in a full-screen dialog: a non-http path or an already cached file plays at once, while a
 * remote file is first downloaded on a background thread into a fixed external-storage folder. The
 * download thread posts percentages to the shared handler, which moves the CircleView most
 * recently set by showVideoDialog, so only the latest dialog shows progress.
 */
package com.welbera.cicada.business.mine.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.mine.domain.PublishInfo;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.business.mine.view.MinePublishView;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CircleView;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePublishPresenter extends BasePresenter{

    private MinePublishView publishView;
    private MineModel mineModel;
    private MediaPlayer player;
    private AnimationDrawable recordAnimation;
    private VideoView videoView;
    private CircleView circleProgress;
    /**
     * Message code for download progress; msg.obj carries an Integer percent from 1 to 100, and
     * 100 is only sent once the file has been renamed into place.
     */
    private final int PROGRESS=3;

    /**
     * Message code sent when the download thread catches an exception; the handler only shows a
     * toast for it and leaves the dialog and progress circle as they are.
     */
    private static final int DOWN_ERROR = -1;

    public MinePublishPresenter(MinePublishView view) {
        publishView = view;
        createApi();
    }

    private void createApi() {
        mineModel = RetrofitUtils.createService(MineModel.class);
    }

    /**
     * queryTime and count go to the server as request params unchanged. The wait dialog is shown
     * only when isShow is true, but both callbacks dismiss it either way. On failure the view gets
     * the error code with an empty message, and ExceptionProcessor receives the code and the
     * server's message.
     */
    public void getMinePublishList(boolean isShow, String queryTime, int count) {
        if (isShow) {
            publishView.showWaitDialog();
        }
        Subscription sub = mineModel.getMinePublish(new Request.Builder()
                .withParam("queryTime", queryTime)
                .withParam("count", count)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<PublishInfo>>() {
                    @Override
                    public void onSuccess(List<PublishInfo> mList) {
                        // A view that reports isDestroy is skipped, so a response arriving after
                        // the screen has closed updates no UI.
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.getMyPublishListSuccess(mList);
                            publishView.dismissWaitDialog();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(errorCode, "");
                            publishView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(sub);
    }

    /**
     * The endpoint is chosen by publishType. NOTICE and SCHOOL_NOTICE send the id as "messageId",
     * and SCHOOL_NOTICE also attaches client info with client type "web". HOME_WORK sends the same
     * id under the key "id".
     */
    public void deleteMinePublish(String publishType, String messageId) {
        publishView.showOrHideLoadingIndicator(true);
        Request.Builder request = new Request.Builder();
        Observable<ResponseEmpty> deleteRequest=null;
        switch (publishType){
            case "NOTICE":
                request.withParam("messageId", messageId);
                deleteRequest=mineModel.deleteFresh(request.build());
                break;
            case "SCHOOL_NOTICE":
                Request.ClientInfo clientInfo = new Request.ClientInfo();
                clientInfo.setClientType("web");
                request.withClientInfo(clientInfo).withParam("messageId", messageId);
                deleteRequest=mineModel.deleteSchoolNotice(request.build());
                break;
            case "HOME_WORK":
                request.withParam("id", messageId);
                deleteRequest=mineModel.deleteHomeWork(request.build());
                break;
            default:
                break;
        }
        Subscription sub=deleteRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty mList) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.deletePublishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!publishView.isDestroy() && publishView != null) {
                            publishView.Faild(errorCode, "");
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        // The loading indicator turned on at the start is not hidden here; the two callbacks only
        // report to the view.
        addSubscription(sub);
    }


    /**
     * Only the positive button calls deleteMinePublish, with the type and id captured when the
     * dialog was built; the negative button just closes the dialog.
     */
    public void showDeleteDialog(Context context, final String publishType, final String messageId) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确定删除？")
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteMinePublish(publishType, messageId);
                            }
                        },Color.parseColor("#7BD500"))
                .create();

        // With both cancel paths turned off, back and outside touches do nothing, so the dialog
        // only closes through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 查看视频Dialog
     * @param context
     * @param videoPath
     */
    public void showVideoDialog(final Context context, final String videoPath) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View parent = View.inflate(context, R.layout.dialog_video_layout,null);
        dialog.setContentView(parent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        videoView= (VideoView) parent.findViewById(R.id.videoView);
        circleProgress= (CircleView) parent.findViewById(R.id.circleProgress);
        // The video is sized to the full screen width and three quarters of the screen height; on
        // a 1080 by 1920 screen that gives 1080 by 1440 (1920 * 0.75).
        int Width =ScreenUtils.getScreenWidth(context);
        int Hight =ScreenUtils.getScreenHeight(context);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width=Width;
        params.height= (int) (Hight*0.75);
        videoView.setLayoutParams(params);
        // Remote paths, including https ones, are cached under their last path segment in a fixed
        // folder; a URL ending in /a/clip.mp4 is stored as clip.mp4 there. The download writes to
        // a temp file that is renamed only when it completes, so a file already at that name is a
        // finished download and plays straight away.
        if (videoPath.startsWith("http")) {
            final String[] videos = videoPath.split("/");
            final String videoName = videos[videos.length - 1];
            final String path = Environment.getExternalStorageDirectory().getPath() + "/yuanxiaobao/path_file/video/";
            File videofile = new File(path+videoName);
            if (videofile.exists()) {
                videoView.setVideoURI(Uri.parse(path+videoName));
                videoView.start();
            } else {
                // While downloading, the video view is hidden and the circle shows progress. The
                // completion listener swaps them back and plays the saved file, and the final 100
                // update is posted only after the rename.
                videoView.setVisibility(View.GONE);
                createThread(context,videoPath,path+videoName);
                circleProgress.setVisibility(View.VISIBLE);
                circleProgress.setOnProgressListener(new CircleView.OnProgressCompleteListener() {
                    @Override
                    public void onComplete(float precent) {
                        circleProgress.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setVideoURI(Uri.parse(path+videoName));
                        videoView.start();
                    }
                });
            }
        } else {
            // Any path not starting with "http" is handed to the VideoView as a URI as it is.
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
        // Lifting a finger anywhere on the video pauses it and closes the dialog. Returning true
        // consumes every touch event, so the VideoView gets none of its own handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if(videoView.isPlaying()){
                            videoView.pause();
                        }
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
        // Playing to the end closes the dialog as well.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 下载视频
     * @param down_url 下载路径
     * @throws Exception
     */
    private long downloadVideoFile(String down_url,String filePath) throws Exception{
        // Runs on the download thread; progress leaves only as messages to handler, and the byte
        // count is returned.
        int down_step=1;//提示step
        int totalSize;//文件总大小
        int downloadCount=0;//已经下载好的大小
        int updateCount=0;//已通知的下载进度
        URL url=new URL(down_url);
        HttpURLConnection httpURLConnection= (HttpURLConnection) url.openConnection();
        // Both timeouts are 600000 ms, that is ten minutes.
        httpURLConnection.setConnectTimeout(600000);
        httpURLConnection.setReadTimeout(600000);
        // Asking for identity encoding keeps the server from compressing the body, so the content
        // length matches the bytes read and percentages add up.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");

        // getContentLength is -1 when the server sends no length; percent then stays 0, and only
        // one update of 1 is posted during the loop.
        totalSize=httpURLConnection.getContentLength();
        // Only 404 is rejected here; other error statuses make getInputStream throw, which takes
        // the same cleanup path.
        if(httpURLConnection.getResponseCode()==404){
            throw new Exception("fail!");
        }
        File tempFile=null;
        InputStream inputStream=null;
        OutputStream outputStream=null;
        try {
            inputStream=httpURLConnection.getInputStream();
            // The bytes are written to a new temporary file of this download's own, so no earlier
            // or still running download mixes in, and it is renamed to filePath only once the
            // download is complete; a failed download deletes it.
            tempFile=File.createTempFile("video",".tmp",new File(filePath).getParentFile());
            outputStream=new FileOutputStream(tempFile,false);

            byte [] buffer=new byte[1024];
            int readsize=0;
            while((readsize=inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,readsize);
                downloadCount+=readsize;//时时获取下载到的大小
                /*每当下载超过updateCount的时候，我们会发送一条消息
                     以便于通知主线程更新它*/
                int percent = totalSize > 0 ? (int) (downloadCount*100L/totalSize) : 0;
                // Updates are posted at most once per percentage point, and never for 100 from
                // inside the loop. Example: totalSize 2048 read in two 1024-byte chunks. The first
                // chunk gives 50, and because updateCount is 0 it is set to max(50, 1) = 50 and
                // posted. The second chunk gives 100 and is skipped.
                if(percent < 100 && (updateCount == 0 || (percent - down_step ) >= updateCount))
                {
                    updateCount = Math.max(percent, updateCount + down_step);
                    Message msg = Message.obtain();
                    msg.what = PROGRESS;
                    msg.obj = updateCount;
                    handler.sendMessage(msg);
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            // A failed download removes its temp file and rethrows to createThread, which turns it
            // into DOWN_ERROR.
            if(tempFile!=null){
                tempFile.delete();
            }
            throw e;
        } finally {
            // The nested finally blocks make sure the output stream is still closed and the
            // connection still disconnected even if an earlier close throws.
            try {
                if(inputStream!=null){
                    inputStream.close();
                }
            } finally {
                try {
                    if(outputStream!=null){
                        outputStream.close();
                    }
                } finally {
                    if(httpURLConnection!=null){
                        httpURLConnection.disconnect();
                    }
                }
            }
        }
        // Renaming is what makes the file visible under filePath. If it fails, the temp file is
        // removed and the call fails like any other download error.
        if(!tempFile.renameTo(new File(filePath))){
            tempFile.delete();
            throw new Exception("fail!");
        }
        Message done = Message.obtain();
        done.what = PROGRESS;
        done.obj = 100;
        handler.sendMessage(done);

        // The returned byte count is not read by createThread.
        return downloadCount;
    }

    /**
     * Handler 处理消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler is built without a Looper, so it runs on the looper of the thread that
            // creates the presenter; circleProgress is only touched on that thread.
            switch (msg.what) {
                case PROGRESS:
                    // 下载中
                    int progress= (int) msg.obj;
                    // The Integer percent becomes a float through its string form, so 42 becomes
                    // 42.0f.
                    circleProgress.setPrecent(Float.parseFloat(String.valueOf(progress)));
                    break;
                case DOWN_ERROR:
                    // 下载失败
                    ToastUtils.toastShort(AppContext.getContext(),"无法播放此视频");
                    break;
            }
        }
    };

    /**
     * 新开一个线程下载
     * @param netPath
     * @param newPath
     */
    private void createThread (final Context context, final String netPath, final String newPath) {
        // The Message is obtained once before the thread starts and is sent only if the download
        // throws.
        final Message message = Message.obtain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null netPath skips the download without an error message, so the progress
                    // circle stays on screen.
                    if (netPath != null) {
                        downloadVideoFile(netPath,newPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = DOWN_ERROR;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }
}

/*
 * Drives the my-collection screen. It fetches the collected list, cancels a collected notice or
 * article, prunes a removed item from the local list, and plays a collected video in a full-screen
 * dialog. Network calls build a Request, run on the io scheduler, deliver on the main thread and
 * are registered through addSubscription. For remote videos not yet cached, showVideoDialog starts
 * a background thread that downloads into a directory on external storage. That thread posts
 * progress percentages to handler, which drives circleProgress on the Handler's thread, and
 * CircleView's completion listener then starts playback. circleProgress is shared between
 * showVideoDialog and handler, so progress always goes to the most recently opened dialog.
 */
package com.welbera.cicada.business.mine.presenter;

import android.app.Dialog;
import android.content.Context;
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
import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.business.mine.view.IMineCollectionView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CircleView;
import com.welbera.startup.common.utils.ScreenUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineCollectionPresenter extends BasePresenter {

    private IMineCollectionView collectionView;
    private MineModel mineModel;
    private CircleView circleProgress;
    /**
     * Message code for download progress; msg.obj carries the Integer percentage, from 1 up to
     * 100.
     */
    private final int PROGRESS = 3;
    /**
     * Message code sent by createThread when the download throws. The two codes only need to
     * differ from each other.
     */
    private static final int DOWN_ERROR = -1;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * messages sent from the download thread are handled on that thread, not the download thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_ERROR:
                    if (collectionView != null) {
                        // The text shown is the same for every download failure; the exception
                        // itself is only printed in createThread.
                        collectionView.showToastInfo("无法播放此视频");
                    }
                    break;
                case PROGRESS:
                    // The cast unboxes the Integer from downloadVideoFile. The String round trip
                    // turns it into a float, for example 42 becomes "42", then 42.0f.
                    int result = (int) msg.obj;
                    circleProgress.setPrecent(Float.parseFloat(String.valueOf(result)));
                    break;
            }
        }
    };

    public MineCollectionPresenter(IMineCollectionView collectionView) {
        this.collectionView = collectionView;
        createApi();
    }

    private void createApi() {
        mineModel = RetrofitUtils.createService(MineModel.class);
    }

    /**
     * showDialog lets a caller fetch without the blocking wait dialog. queryTime and count go to
     * the server unchanged as body parameters.
     */
    public void getMineCollection(boolean showDialog, String queryTime, int count) {
        if (showDialog) {
            collectionView.showWaitDialog();
        }
        Subscription subscription = mineModel
                .getMineCollection(new Request.Builder()
                        .withParam("queryTime", queryTime)
                        .withParam("count", count)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<CollectionInfo>>() {

                    @Override
                    public void onSuccess(List<CollectionInfo> mList) {
                        if (!collectionView.isDestroy()) {
                            if (collectionView != null) {
                                collectionView.getMyCollectionSuccess(mList);
                                // The dialog is dismissed after the list is handed over, on
                                // success as well as on failure.
                                collectionView.dismissWaitDialog();

                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!collectionView.isDestroy()) {
                            if (collectionView != null) {
                                collectionView.Faild(code, message);
                                collectionView.showToastInfo(message);
                                collectionView.dismissWaitDialog();
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void cancelCollectionFresh(String businessId) {
        // The indicator is hidden here only on failure; on success, control passes to
        // deleteCollectionSuccess and this method does not hide it.
        collectionView.showOrHideLoadingIndicator(true);
        // messageType is fixed to "NOTICE", so this path cancels only collections of that message
        // type, identified by businessId.
        Subscription subscription = mineModel
                .cancelCollection(new Request.Builder()
                        .withParam("messageType", "NOTICE")
                        .withParam("businessId", businessId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {

                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (!collectionView.isDestroy()) {
                            if (collectionView != null) {
                                collectionView.deleteCollectionSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!collectionView.isDestroy()) {
                            if (collectionView != null) {
                                collectionView.Faild(code, message);
                                collectionView.showOrHideLoadingIndicator(false);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Despite its name, this calls the collectArticle endpoint with the caller's isCollect flag,
     * so the value passed decides the action sent to the server. businessId is sent as
     * "articleId".
     */
    public void cancelCollectionArticle(Long businessId, int isCollect) {
        collectionView.showOrHideLoadingIndicator(true);
        Subscription subscription = mineModel
                .collectArticle(new Request.Builder()
                        .withParam("articleId", businessId)
                        .withParam("isCollect", isCollect)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {

                    @Override
                    public void onSuccess(ResponseEmpty empty) {
                        if (!collectionView.isDestroy()) {
                            if (collectionView != null) {
                                collectionView.deleteCollectionSuccess();
                                collectionView.showOrHideLoadingIndicator(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (!collectionView.isDestroy()) {
                            if (collectionView != null) {
                                collectionView.Faild(code, message);
                                collectionView.showOrHideLoadingIndicator(false);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Walks the list from the end and removes the first element it meets whose messageId, or
     * sourceBizId turned into a String, equals collectedId ignoring case. It then stops, so at
     * most one element goes. The list is changed in place and the same instance is returned. For
     * example, with [A(messageId "m1"), B(sourceBizId 7)] and collectedId "7", the loop starts at
     * index 1, matches B through "7", removes it and returns [A]. collectedId must be non-null
     * because equalsIgnoreCase is called on it.
     */
    public List<CollectionInfo> removeCollect(List<CollectionInfo> collectionInfoList, String collectedId) {
        // Iterating backwards means that when an item appears twice in the list, the later copy is
        // the one removed.
        for(int i = collectionInfoList.size() -1; i >= 0; i--) {
            if(collectedId.equalsIgnoreCase(collectionInfoList.get(i).getMessageId())
                    ||collectedId.equalsIgnoreCase(String.valueOf(collectionInfoList.get(i).getSourceBizId()))
                    ) {
                collectionInfoList.remove(i);
                break;
            }
        }
        return collectionInfoList;
    }

    /**
     * 视频播放
     * @param context
     * @param videoPath
     */
    public void showVideoDialog(final Context context, final String videoPath) {
        // The dialog is built fresh on each call; a new circleProgress replaces the previous one
        // in the shared field.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_video_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        circleProgress = (CircleView) view.findViewById(R.id.circleProgress);
        // The video area is made square at full screen width; on a 1080-pixel-wide screen it
        // becomes 1080 by 1080.
        int width = ScreenUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = width;
        params.height = width;
        videoView.setLayoutParams(params);
        // The "http" prefix test also matches "https" URLs; any other string is treated as a local
        // path or URI.
        if (videoPath.startsWith("http")) {//如果是网络视频
            String videos[] = videoPath.split("/");
            final String videoName = videos[videos.length - 1];
            final String path = Environment.getExternalStorageDirectory().getPath() + "/yuanxiaobao/path_file/video/";
            File videofile = new File(path + videoName);
            // A previously downloaded copy is played straight away with no network access.
            if (videofile.exists()) {
                videoView.setVideoURI(Uri.parse(path + videoName));
                videoView.start();
            } else {
                // The VideoView is hidden while downloading and the progress ring is shown in its
                // place. If the presenter was built on the thread running this method, no progress
                // message is handled before the listener below is registered, because the
                // handler's messages wait until this method returns.
                videoView.setVisibility(View.GONE);
                createThread(context, videoPath, path + videoName);
                circleProgress.setVisibility(View.VISIBLE);
                // Playback of a downloaded file starts from this CircleView callback on the UI
                // side, never from the download thread.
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
            // A non-http path is parsed directly as a URI, for example a local file path or a
            // content URI.
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
        // Returning true consumes every touch event, so the VideoView's own handling never sees
        // them. Any touch-up pauses playback and closes the dialog.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
        // The dialog also closes by itself when playback reaches the end.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 下载文件
     *
     * @throws Exception
     */
    private long downloadVideoFile(String down_url, String filePath) throws Exception {
        // Progress is reported in steps of one percent.
        int down_step = 1;// 提示step
        int totalSize;// 文件总大小
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 0;// 已经通知的进度百分比
        URL url = new URL(down_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect and read timeouts are each 600000 ms, which is ten minutes.
        httpURLConnection.setConnectTimeout(600000);
        httpURLConnection.setReadTimeout(600000);
        // Asking for identity encoding keeps the server from compressing the body, so
        // getContentLength matches the bytes actually read and the percentage is computed against
        // the real size. getContentLength gives -1 when no length is sent. In that case the
        // progress test below never passes after the first step, and only 1 and then 100 are
        // posted.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        // 获取下载文件的size
        totalSize = httpURLConnection.getContentLength();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File finalFile = new File(filePath);
        File tempFile = null;
        try {
            // A 404 is rejected explicitly; for other error statuses of 400 and above,
            // HttpURLConnection.getInputStream throws an IOException instead.
            if (httpURLConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            inputStream = httpURLConnection.getInputStream();
            // Bytes are written to a temporary file beside the target, which is renamed to the
            // target only once the whole response has been read.
            tempFile = File.createTempFile("video", ".tmp", finalFile.getParentFile());
            outputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int readsize;
            while ((readsize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readsize);
                downloadCount += readsize;// 时时获取下载到的大小
                /**
                 * 每次增长1%
                 */
                if (updateCount < 99 && (updateCount == 0 || ((long) downloadCount * 100 / totalSize - down_step) >= updateCount)) {
                    updateCount += down_step;
                    // 更新进度
                    Message msg = Message.obtain();
                    msg.what = PROGRESS;
                    msg.obj = updateCount;
                    handler.sendMessage(msg);
                }
            }
            // The stream is closed before the rename, and it is nulled so the finally block does
            // not close it a second time.
            outputStream.flush();
            outputStream.close();
            outputStream = null;
            // If the rename fails, the exception sends control to finally, which still holds
            // tempFile and deletes it.
            if (!tempFile.renameTo(finalFile)) {
                throw new Exception("fail!");
            }
            // Clearing tempFile marks success, so the finally block does not delete what is now
            // the final cached file.
            tempFile = null;
            // 下载完成
            Message msg = Message.obtain();
            msg.what = PROGRESS;
            // 100 is posted only after the rename, so the cached file already exists by the time
            // progress reaches completion.
            msg.obj = 100;
            handler.sendMessage(msg);
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            httpURLConnection.disconnect();
            if (tempFile != null) {
                tempFile.delete();
            }
        }
        // The count of bytes read is returned, but createThread ignores it.
        return downloadCount;
    }

    private void createThread(final Context context, final String netPath, final String newPath) {
        // The Message is obtained once, before the thread starts, and is sent only from the catch
        // block.
        final Message message = Message.obtain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null netPath skips the download silently; no DOWN_ERROR is posted.
                    if (netPath != null) {
                        downloadVideoFile(netPath, newPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a failed rename or a 404, becomes a DOWN_ERROR that
                    // the handler turns into a toast.
                    message.what = DOWN_ERROR;// 下载失败
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Exceptions from close are printed and swallowed, so they cannot replace an exception already
     * thrown from the try block being unwound.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.im.chat.model.EaseImageCache;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.NetworkUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.util.ImageUtils;

public class ChatRowVideo extends ChatRow {
    /**
     * Its chatting_content_iv tag holds the local thumb path the view is currently meant to show.
     */
    protected ImageView imageView;
    /**
     * Overwritten in both onSetUpView and onBubbleClick, so it holds the body of whichever message
     * used it last.
     */
    private EMVideoMessageBody videoBody;

    public ChatRowVideo(Context context, EMConversation conversation, MultiItemTypeAdapter<EMMessage> adapter, MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter, messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {

        /**
         * 获得layoutId
         */
        return EMMessage.Direct.RECEIVE == message.direct() ? R.layout.activity_chat_row_received_video :
            R.layout.activity_chat_row_sent_video;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {

        /**
         * 判断是否是为视图显示
         */
        return EMMessage.Type.VIDEO == emMessage.getType();
    }

    @Override
    protected void onSetUpView(ViewHolder holder) {
        videoBody = (EMVideoMessageBody) message.getBody();

        String localThumb = videoBody.getLocalThumb();
        // Tagging before any load lets a late background decode check whether the view has since
        // been bound to another thumb path.
        imageView.setTag(R.id.chatting_content_iv, localThumb);
        if (localThumb != null) {
            showVideoThumbView(localThumb, imageView, videoBody.getThumbnailUrl(), message);
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                || videoBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                imageView.setImageResource(R.drawable.default_image);
                setMessageReceiveCallback();
            } else {
                // When the thumbnail is not pending or downloading, a placeholder is set first and
                // a local thumb path, if any, is drawn over it.
                imageView.setImageResource(R.drawable.default_image);
                if (localThumb != null) {
                    showVideoThumbView(localThumb, imageView, videoBody.getThumbnailUrl(), message);
                }

            }
        } else {
            handleSendMessage();
        }
    }

    @Override
    protected void onFindViewById(ViewHolder holder) {
        percentageView = (TextView) holder.getView(R.id.percentage);
        imageView = (ImageView) holder.getView(R.id.chatting_content_iv);
    }

    @Override
    protected void onBubbleClick(EMMessage emMessage, ViewHolder holder) {
        videoBody = (EMVideoMessageBody) emMessage.getBody();
        String remoteUrl = videoBody.getRemoteUrl();
        final String localUrl = videoBody.getLocalUrl();
        VideoInfo cameraLivePlayInfo = new VideoInfo();

        // Remote addresses are preferred for both the video and its thumbnail; an empty remote
        // value falls back to the local one.
        if (!TextUtils.isEmpty(remoteUrl))
            cameraLivePlayInfo.setVideoUrl(remoteUrl);
        else {
            cameraLivePlayInfo.setVideoUrl(localUrl);
        }

        String remoteThumbUrl = videoBody.getThumbnailUrl();
        String localThumbUrl = videoBody.getLocalThumb();
        if (!TextUtils.isEmpty(remoteThumbUrl))
            cameraLivePlayInfo.setVideoThumbUrl(remoteThumbUrl);
        else {
            cameraLivePlayInfo.setVideoThumbUrl(localThumbUrl);
        }

        cameraLivePlayInfo.setMessage(message);
        cameraLivePlayInfo.setPlayType(1);
        cameraLivePlayInfo.setSCREEN_ORIENTATION(1);

        Bundle bd = new Bundle();
        bd.putParcelable("message", message);
        bd.putParcelable("transfer_data", cameraLivePlayInfo);
        Router.sharedRouter().open("yxb://live", bd);
    }

    private void showVideoThumbView(String localThumb, ImageView iv, String thumbnailUrl, EMMessage message) {

        // Only received messages with a non-empty URL that passes isWebSite load remotely; every
        // other case starts from the cache or the local file.
        if (message.direct() == EMMessage.Direct.RECEIVE && !TextUtils.isEmpty(thumbnailUrl) && StringUtil.isWebSite(thumbnailUrl)) {
            GlideImageDisplayer.display(activity, iv, thumbnailUrl);

        } else {
            // The cache is keyed by local thumb path.
            Bitmap bitmap = EaseImageCache.getInstance().get(localThumb);
            if (bitmap != null) {
                // thumb image is already cached
                iv.setImageBitmap(bitmap);
            } else {
                // thumb image is not cached
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... params) {

                        if (FileUtils.isFileExist(localThumb)) {
                            // Decodes off the main thread, scaled to a 160 by 160 target; a
                            // missing file returns null.
                            return ImageUtils.decodeScaleImage(localThumb, 160, 160);
                        }

                        return null;

                    }

                    @Override
                    protected void onPostExecute(Bitmap result) {
                        super.onPostExecute(result);
                        // Drops the result if a recycled view now carries another path in its tag,
                        // so a stale thumbnail never replaces the current one; the bitmap is then
                        // not cached either.
                        if (!localThumb.equals(iv.getTag(R.id.chatting_content_iv))) {
                            return;
                        }
                        if (result != null) {
                            EaseImageCache.getInstance().put(localThumb, result);
                            iv.setImageBitmap(result);

                        } else {

                            // After a failed decode the remote thumbnail is tried in either
                            // direction, as long as its URL passes isWebSite.
                            if (!TextUtils.isEmpty(thumbnailUrl) && StringUtil.isWebSite(thumbnailUrl)) {
                                GlideImageDisplayer.display(activity, iv, thumbnailUrl);
                            }

                            // The thumbnail download is requested again only for a message in FAIL
                            // status while the network is available.
                            if (message.status() == EMMessage.Status.FAIL) {
                                if (NetworkUtils.isNetworkAvailable(activity)) {
                                    EMClient.getInstance().chatManager().downloadThumbnail(message);
                                }
                            }

                        }
                    }
                }.execute();
            }
        }

    }

}

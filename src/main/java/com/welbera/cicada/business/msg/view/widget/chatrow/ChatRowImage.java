/*
 * Renders image messages in a chat row. It sizes the image view from the image's stored width and
 * height, loads a thumbnail or local file through GlideImageDisplayer, and on tap opens
 * ImagePreviewActivity with that single image. Received images always load the thumbnail URL; sent
 * images load the local path until the thumbnail URL is non-empty. It accepts any image message
 * regardless of direction, while the received and sent subclasses narrow that test and fix the
 * layout.
 */
package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.im.chat.model.EaseImageCache;
import com.welbera.im.chat.utils.EaseImageUtils;
import com.welbera.image.domain.PreviewTransferData;
import com.welbera.image.preview.ImagePreviewActivity;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.NetworkUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片消息
 */
public class ChatRowImage extends ChatRow {
    /**
     * Assigned in onFindViewById and resized in onSetUpView on every bind.
     */
    protected ImageView imageView;
    int targetWidth = DeviceUtils.dip2px(AppContext.getContext(), 120);
    int targetHeight = DeviceUtils.dip2px(AppContext.getContext(), 120);
    private EMImageMessageBody imgBody;

    public ChatRowImage(Context context, EMConversation conversation,
                        MultiItemTypeAdapter<EMMessage> adapter,
                        MessageItemClickListener messageItemClickListener) {
        super(context, conversation, adapter, messageItemClickListener);
    }

    @Override
    protected int onGetItemViewLayoutId() {
        // Picks the layout from the direction of the message last bound through convert; both
        // subclasses override this with a fixed layout.
        return EMMessage.Direct.RECEIVE == message.direct() ?
                R.layout.activity_chat_row_received_picture : R.layout.activity_chat_row_sent_picture;
    }

    @Override
    protected boolean onIsForViewType(EMMessage emMessage, int position) {
        return EMMessage.Type.IMAGE == emMessage.getType();
    }

    @Override
    protected void onSetUpView(ViewHolder holder) {
        // Replaced on every bind, and again with the tapped message's body in onBubbleClick.
        imgBody = (EMImageMessageBody) message.getBody();
        // Layout params are recomputed on each bind from this body's width and height.
        imageView.setLayoutParams(getImageViewLayoutParams(imgBody));
        if (EMMessage.Direct.RECEIVE == message.direct()) {
            GlideImageDisplayer.display(activity, imageView, imgBody.getThumbnailUrl(), R.drawable.default_image);
        } else {
            // A sent image shows its local file until a thumbnail URL exists.
            if (TextUtils.isEmpty(imgBody.getThumbnailUrl())) {
                GlideImageDisplayer.display(activity, imageView, imgBody.getLocalUrl(), R.drawable.default_image);
            } else {
                GlideImageDisplayer.display(activity, imageView, imgBody.getThumbnailUrl(), R.drawable.default_image);
            }
        }
    }

    @Override
    protected void onFindViewById(ViewHolder holder) {
        // Assigning percentageView here lets handleSendMessage and the progress callbacks show
        // upload progress for this row.
        percentageView = (TextView) holder.getView(R.id.percentage);
        imageView = (ImageView) holder.getView(R.id.image);
    }

    @Override
    protected void onBubbleClick(EMMessage emMessage, ViewHolder holder) {
        imgBody = (EMImageMessageBody) emMessage.getBody();


        ArrayList<String> listDataFileModelsSelected = new ArrayList<>();
        // The preview receives one address, both as the full image and as the thumbnail: the
        // local file for a sent image when it exists, otherwise the remote URL.
        String imagePath = imgBody.getRemoteUrl();
        if (EMMessage.Direct.SEND == emMessage.direct() && imgBody.getLocalUrl() != null
                && new File(imgBody.getLocalUrl()).exists()) {
            imagePath = imgBody.getLocalUrl();
        }
        listDataFileModelsSelected.add(imagePath);

        Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
        PreviewTransferData previewTransferData = new PreviewTransferData();
        // The preview allows saving into the app's image directory, hides delete, and starts on
        // the only entry.
        previewTransferData.setSave(true);
        previewTransferData.setShowDelete(false);
        previewTransferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        previewTransferData.setCurPosition(0);
        previewTransferData.setImageFilePathList(listDataFileModelsSelected);
        previewTransferData.setImageThumbFilePathList(listDataFileModelsSelected);
        intent.putExtra("transfer_data", previewTransferData);
        // CLEAR_TOP closes any activities above an existing ImagePreviewActivity in the task
        // instead of stacking on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }

    /**
     * Load image into image view
     *
     * @param thumbernailPath
     * @param iv
     * @return always true
     */
    private boolean showImageView(final String thumbernailPath,
                                  final ImageView iv, final String localFullSizePath,
                                  final EMMessage message) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv.setImageBitmap(bitmap);
            return true;
        } else {
            new AsyncTask<Object, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Object... args) {
                    Bitmap bitmap = null;
                    File file = new File(thumbernailPath);
                    if (file.exists()) {
                        bitmap = EaseImageUtils.decodeScaleImage(thumbernailPath, targetWidth, targetHeight);
                    } else if (new File(imgBody.thumbnailLocalPath()).exists()) {
                        bitmap = EaseImageUtils.decodeScaleImage(imgBody.thumbnailLocalPath(), targetWidth, targetHeight);
                    } else {
                        if (message.direct() == EMMessage.Direct.SEND) {
                            if (localFullSizePath != null && new File(localFullSizePath).exists()) {
                                bitmap = EaseImageUtils.decodeScaleImage(localFullSizePath, targetWidth, targetHeight);
                            }
                        }
                    }
                    return bitmap;
                }

                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        iv.setImageBitmap(image);
                        EaseImageCache.getInstance().put(thumbernailPath, image);
                    } else {
                        if (message.status() == EMMessage.Status.FAIL) {
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EMClient.getInstance().chatManager().downloadThumbnail(message);
                                    }
                                }).start();
                            }

                        } else {
                            GlideImageDisplayer.display(activity, iv, imgBody.getThumbnailUrl());
                        }
                    }
                }
            }.execute();

            return true;
        }
    }

    /**
     * 获取imageview layout params
     */
    private RelativeLayout.LayoutParams getImageViewLayoutParams(EMImageMessageBody messagePic) {


        // These locals shadow the fields of the same name: a box of dip2px(120) for large images
        // and a floor of dip2px(50) for small ones.
        int targetWidth = DeviceUtils.dip2px(AppContext.getContext(), 120);
        int targetHeight = DeviceUtils.dip2px(AppContext.getContext(), 120);
        int targetMinWidth = DeviceUtils.dip2px(AppContext.getContext(), 50);
        int targetMinHeight = DeviceUtils.dip2px(AppContext.getContext(), 50);
        int width = DeviceUtils.dip2px(AppContext.getContext(), messagePic.getWidth());
        int height = DeviceUtils.dip2px(AppContext.getContext(), messagePic.getHeight());
        float scale = 1.0f;
        // A larger side that reaches 120 is shrunk to 120, one between 50 and 120 keeps scale 1,
        // and one under 50 grows to 50; equal sides take the height branch. With dip2px taken as
        // 1:1, 240x120 scales by 0.5 to 120x60, 100x40 stays at 100x40, and 30x20 scales by 50/30
        // to 50x33.
        if (Math.max(width, height) < Math.min(targetWidth, targetHeight)) {
            if (Math.max(width, height) < Math.min(targetMinWidth, targetMinHeight)) {
                if (width > height) {
                    scale = (float) targetMinWidth / width;
                } else {
                    scale = (float) targetMinHeight / height;
                }
            }
        } else {
            if (width > height) {
                scale = (float) targetWidth / width;
            } else {
                scale = (float) targetHeight / height;
            }
        }

        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);

        // Each side is then raised to the floor on its own: 120x60 stays, 100x40 becomes 100x50,
        // and 50x33 becomes 50x50. A 0x0 image gives 50/0 = Infinity and 0 times Infinity = NaN,
        // which casts to 0, so it also ends at 50x50.
        if (newWidth < targetMinWidth) {
            newWidth = targetMinWidth;
        }
        if (newHeight < targetMinHeight) {
            newHeight = targetMinHeight;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);

        return params;
    }
}

package com.welbera.cicada.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.CustomShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welbera.cicada.R;
import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.DeviceUtils;

import java.util.HashMap;

/**
 * Opens the share panel in several variants. A missing image falls back to SHARE_DEFAULT_IMAGE,
 * and a no-op result listener is attached.
 */
public class ShareUtils {
    public static final String SHARE_DEFAULT_IMAGE = "http://static.photohost.example/save_imageavatar_image1496303171807.jpg";
    /**
     * Key names for passing share fields, such as in bundles.
     */
    public static final String SHARE_URL = "shareurl";
    public static final String IMAGE_URL = "imgurl";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String SHARE_USERID = "userId";

    /**
     * Shares to the given platform without a content customizer.
     */
    public static void showShare(Context context, String platform, String title, String text,
                                 String imageUrl, final String shareUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = SHARE_DEFAULT_IMAGE;
        }
        CustomShare customShare = new CustomShare();
        customShare.setCallBack(new PlaformActionListenerCustom(context,
                shareUrl).getPlatformActionListener());
        customShare.show(context, platform, title, text, imageUrl, shareUrl, true, null);
    }

    /**
     * Adds a custom panel entry that opens the in-app release page with the ShareMsg. The message
     * must not be null.
     */
    public static void showShare(final Context context, final ShareMsg shareMsg) {
        String imgurl = shareMsg.getImg();
        if (TextUtils.isEmpty(imgurl)) {
            imgurl = SHARE_DEFAULT_IMAGE;
        }
        CustomShare customShare = new CustomShare();
        // The logo bitmap is decoded on every call.
        Bitmap freshLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        String freshLabel = context.getResources().getString(R.string.cicada_fresh);
        View.OnClickListener freshListener = new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.fresh));
                bundle.putParcelable("from", shareMsg);
                Router.sharedRouter().open("yxb://yxb_release", bundle);
            }
        };
        customShare.setCustomerLogo(freshLogo, freshLabel, freshListener);
        customShare.setCallBack(new PlaformActionListenerCustom(context, shareMsg.getUrl()).getPlatformActionListener());
        // An empty platform shows the full panel so the user can choose a platform.
        customShare.show(context, "", shareMsg.getTitle(), shareMsg.getContent(), imgurl, shareMsg.getUrl(), true,
                new MyShareContentCustomizeCallBack(shareMsg));
    }

    /**
     * Hides QQ from the panel, and every platform gets the same content.
     */
    public static void showShare(final Context context, final String title, final String text, String imageUlr, final String shareUrl) {
        if (TextUtils.isEmpty(imageUlr)) {
            imageUlr = SHARE_DEFAULT_IMAGE;
        }
        CustomShare customShare = new CustomShare();
        customShare.addHiddenPlatform(QQ.NAME);
        customShare.setCallBack(new PlaformActionListenerCustom(context, shareUrl).getPlatformActionListener());
        customShare.show(context, "", title, text, imageUlr, shareUrl, true,
                new MyShareContentCustomizeCallBack(title, text, imageUlr, shareUrl));
    }


    /**
     * Hides WeChat Moments from the panel and adds an SMS entry.
     */
    public static void showShareInvite(final Activity context, final String title, final String text,
                                       String imageUlr, final String shareUrl, final String phoneNum) {
        if (TextUtils.isEmpty(imageUlr)) {
            imageUlr = SHARE_DEFAULT_IMAGE;
        }
        CustomShare customShare = new CustomShare();
        customShare.addHiddenPlatform(WechatMoments.NAME);
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_shortmessage);
        String label = context.getResources().getString(R.string.ssdk_shortmessage);
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                DeviceUtils.sendSms(context, phoneNum, text + shareUrl);
            }
        };
        customShare.setCustomerLogo(enableLogo, label, listener);
        customShare.setCallBack(new PlaformActionListenerCustom(context,
                shareUrl).getPlatformActionListener());
        customShare.show(context, "", title, text, imageUlr, shareUrl, true,
                new MyShareContentCustomizeCallBack(title, text, imageUlr, shareUrl));
    }

    /**
     * Wraps a result listener whose callbacks do nothing, so share results are ignored. The
     * context and link it receives are not used.
     */
    static class PlaformActionListenerCustom {
        PlatformActionListener platformActionListener;

        public PlaformActionListenerCustom(final Context context, final String shareUrl) {
            this.platformActionListener = new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            };
        }

        public PlatformActionListener getPlatformActionListener() {
            return platformActionListener;
        }
    }

}

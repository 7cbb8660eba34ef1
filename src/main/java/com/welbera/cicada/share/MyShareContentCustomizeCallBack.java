package com.welbera.cicada.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;

/**
 * Writes the same title, text, link and image to the parameters for every platform, including both
 * WeChat targets.
 */
public class MyShareContentCustomizeCallBack implements ShareContentCustomizeCallback {
  private String title;
  private String text;
  private String imageUrl;
  private String shareUrl;

  public MyShareContentCustomizeCallBack(String title, String text, String imageUrl,
      String shareUrl) {
    this.title = title;
    this.imageUrl = imageUrl;
    this.shareUrl = shareUrl;
    this.text = text;
  }

  /**
   * Copies fields from the ShareMsg, so later changes to it are not seen. The message must not be
   * null.
   */
  public MyShareContentCustomizeCallBack(ShareMsg shareMsg) {
    this.title = shareMsg.getTitle();
    this.imageUrl = shareMsg.getImg();
    this.shareUrl = shareMsg.getUrl();
    this.text = shareMsg.getContent();
  }

  @Override
  public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    if (platform.getName().equals(Wechat.NAME)) {
    } else if (platform.getName().equals(WechatMoments.NAME)) {
    }
    paramsToShare.setTitle(title);
    paramsToShare.setText(text);
    // The share link is used both as the title link and as the page link.
    paramsToShare.setTitleUrl(shareUrl);
    paramsToShare.setUrl(shareUrl);
    paramsToShare.setImageUrl(imageUrl);
  }
}

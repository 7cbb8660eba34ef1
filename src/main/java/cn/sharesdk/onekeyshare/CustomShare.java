/*
 * Wraps one OnekeyShare instance so a caller can set up and launch a share in a few calls. The
 * constructor creates the instance. The setters pass the logo, callback and hidden platforms
 * straight to it, and show() fills in the content and optional platform on that same instance
 * before opening the share screen.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;

public class CustomShare {

	OnekeyShare oks = null;
	public CustomShare(){
		
		oks = new OnekeyShare();
	}
	
	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener ocl){
		
		oks.setCustomerLogo(logo, label, ocl);
	}
	
	public void setCallBack(PlatformActionListener pal){
		oks.setCallback(pal);
	}
	
	/**分享跳转
	 * 参数：标题、內容描述、圖片地址（可为空；非 http 开头时按本地路径处理）、連接地址*/
	public void show(Context context, String platform, String title, String content, String imageUrl, String url, 
			boolean silent, ShareContentCustomizeCallback SCCC){
		
		Log.d("hwp", "share title=" + title + "\n content=" + content + "\n imageurl=" + imageUrl + "\n url=" + url + "\n platform="+platform);
		oks.setTitle(title);
		oks.setText(content);
		// A null or empty imageUrl sets no image. A value starting with "http" (which already
		// covers "https") is a remote URL, and anything else is taken as a local file path.
		if (!TextUtils.isEmpty(imageUrl)) {
			if(imageUrl.startsWith("http") || imageUrl.startsWith("https")){
				oks.setImageUrl(imageUrl);
			}else{
				oks.setImagePath(imageUrl);
			}
		}
		// The same link is used both as the share URL and as the title link.
		oks.setUrl(url);
		oks.setTitleUrl(url);
		oks.setSilent(silent);
		oks.setShareContentCustomizeCallback(SCCC);
		
		if (!TextUtils.isEmpty(platform)) {
			oks.setPlatform(platform);
		}
		
		// 啟動分享GUI
		oks.show(context);
	}
	
	
	public void addHiddenPlatform(String platform){
		oks.addHiddenPlatform(platform);
	}
}

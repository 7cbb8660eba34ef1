// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare, ShareSDK's one-key share panel (no registry
// serves it). The panel works; the platforms behind it can't be reached from this build.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects what to share and shows a panel listing QQ, WeChat and WeChat Moments (less the
 * hidden ones) followed by the custom entries; with a platform set, it goes to that platform
 * without a panel. Sharing to a platform builds the share parameters, lets the customize
 * callback change them, and then reports through the callback's onError that the platform can't
 * be reached, since no platform client is part of this build. Custom entries run their own click
 * listener.
 */
public class OnekeyShare {
    private static final String TAG = "OnekeyShare";
    /** ShareSDK's action code for sharing, as passed to PlatformActionListener. */
    private static final int ACTION_SHARE = 9;
    private static final String[] PLATFORMS = {QQ.NAME, Wechat.NAME, WechatMoments.NAME};

    private String title;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;
    private String titleUrl;
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private final Set<String> hiddenPlatforms = new HashSet<>();
    private final List<CustomerLogo> customerLogos = new ArrayList<>();

    /** An extra panel entry with its icon, label and click action. */
    private static class CustomerLogo {
        final Bitmap logo;
        final String label;
        final View.OnClickListener listener;

        CustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
            this.logo = logo;
            this.label = label;
            this.listener = listener;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Image as a local file, instead of a URL. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    /**
     * In ShareSDK, silent skips the edit page before sharing. This panel has no edit page, so
     * every share already goes out directly.
     */
    public void setSilent(boolean silent) {
    }

    /** Shares straight to this platform (a platform NAME) instead of showing the panel. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Leaves this platform (a platform NAME) out of the panel. */
    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    /** Adds an entry after the platforms; tapping it closes the panel and runs the listener. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogos.add(new CustomerLogo(logo, label, listener));
    }

    /** Shows the panel, or shares at once when a platform was set. */
    public void show(final Context context) {
        if (!TextUtils.isEmpty(platform)) {
            Platform target = platformOf(platform);
            if (target == null) {
                Log.w(TAG, "unknown platform " + platform);
            } else {
                share(context, target);
            }
            return;
        }
        final List<String> platforms = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (String name : PLATFORMS) {
            if (!hiddenPlatforms.contains(name)) {
                platforms.add(name);
                labels.add(labelOf(name));
            }
        }
        for (CustomerLogo customerLogo : customerLogos) {
            labels.add(customerLogo.label);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                int logoIndex = position - platforms.size();
                BitmapDrawable icon = null;
                if (logoIndex >= 0 && customerLogos.get(logoIndex).logo != null) {
                    icon = new BitmapDrawable(context.getResources(),
                            customerLogos.get(logoIndex).logo);
                }
                view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                return view;
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position < platforms.size()) {
                    share(context, platformOf(platforms.get(position)));
                } else {
                    customerLogos.get(position - platforms.size()).listener.onClick(view);
                }
            }
        });
    }

    private void share(Context context, Platform target) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setTitleUrl(titleUrl);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        params.setImagePath(imagePath);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        Toast.makeText(context, "无法分享到" + labelOf(target.getName()), Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onError(target, ACTION_SHARE, new IllegalStateException(
                    "No " + target.getName() + " client in this build; nothing was shared"));
        }
    }

    private static Platform platformOf(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    private static String labelOf(String name) {
        if (Wechat.NAME.equals(name)) {
            return "微信";
        } else if (WechatMoments.NAME.equals(name)) {
            return "微信朋友圈";
        }
        return name;
    }
}

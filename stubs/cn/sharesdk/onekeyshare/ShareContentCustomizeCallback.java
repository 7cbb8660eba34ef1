// Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback of ShareSDK's one-key share
// module (no registry serves it).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Called with the chosen platform and the parameters about to be shared, so they can be changed
 * per platform.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

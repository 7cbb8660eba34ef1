// Stand-in for cn.sharesdk.wechat.friends.Wechat, ShareSDK's WeChat (chat with
// friends) platform (no registry serves it).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}

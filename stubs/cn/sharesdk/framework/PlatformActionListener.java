// Stand-in for cn.sharesdk.framework.PlatformActionListener of ShareSDK (no registry serves it).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of an action (such as a share) on a platform; action is the action's code.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate;

/**
 * Error codes passed to {@link EMCallBack#onError}, {@link EMConnectionListener#onDisconnected}
 * and carried by {@link com.hyphenate.exceptions.HyphenateException}. Values follow the SDK's.
 */
public class EMError {

    /** An attribute or other item asked for is not there. */
    public static final int GENERAL_ERROR = 1;

    /** The operation needs a logged-in user. */
    public static final int USER_NOT_LOGIN = 201;

    /** The same account logged in on another device. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;

    /** The account was removed on the server. */
    public static final int USER_REMOVED = 207;

    /** The account was banned. */
    public static final int USER_FORBIDDEN = 305;

    /** A local file the message points at does not exist. */
    public static final int FILE_NOT_FOUND = 401;

    private EMError() {
    }
}

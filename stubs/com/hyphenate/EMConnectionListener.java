// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate;

/**
 * Told when the IM connection comes up (after a login) or goes down; the error says why, for
 * instance {@link EMError#USER_LOGIN_ANOTHER_DEVICE}.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}

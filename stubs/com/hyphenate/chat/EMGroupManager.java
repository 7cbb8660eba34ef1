// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Groups of the current user, reached through {@link EMClient#groupManager()}. The app keeps no
 * groups of its own, and the stand-in has no server to hold any, so there are none.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** Loads the stored groups into memory; with everything already in memory, nothing to do. */
    public void loadAllGroups() {
    }

    /**
     * Fetches the joined groups (there are none).
     *
     * @throws HyphenateException when nobody is logged in
     */
    public void getJoinedGroupsFromServer() throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }
}

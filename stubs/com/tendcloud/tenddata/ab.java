// Stand-in for com.tendcloud.tenddata.ab, an obfuscated class of the TalkingData analytics SDK
// (no registry serves it) whose static mContext the app reads as its application context.
package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Holds the application context; TCAgent.init sets it, so it is null before then.
 */
public class ab {
    public static Context mContext;
}

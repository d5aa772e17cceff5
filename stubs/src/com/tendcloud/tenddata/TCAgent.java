/* Stand-in for TalkingData's analytics agent, which no registry here serves: nothing is sent. */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON;

    /**
     * Empty, where TalkingData's agent starts reporting for the app and channel.
     */
    public static void init(Context context, String appId, String channelId) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }
}

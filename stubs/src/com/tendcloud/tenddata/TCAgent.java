/*
 * STAND-IN for the TalkingData analytics SDK, which no package registry serves: it records what
 * the app gives it and sends nothing. See stubs/README.md.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON;
    public static String appId;
    public static String channelId;
    public static boolean reportUncaughtExceptions;

    public static void init(Context context, String appId, String channelId) {
        TCAgent.appId = appId;
        TCAgent.channelId = channelId;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }
}

/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import android.content.Context;

/** Crash reporting switch; nothing is reported anywhere. */
public class AVAnalytics {
    public static boolean crashReportEnabled;

    public static void enableCrashReport(Context context, boolean enabled) {
        crashReportEnabled = enabled;
    }
}

/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import android.content.Context;

/** Keeps the app id and key the app initialises with; the object store is AVQuery's. */
public class AVOSCloud {
    static String applicationId;
    static Context applicationContext;

    public static void initialize(Context context, String appId, String appKey) {
        applicationContext = context;
        applicationId = appId;
    }

    public static void setLastModifyEnabled(boolean enabled) {
    }
}

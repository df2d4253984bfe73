/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Push service: records the activity a push without its own action opens; delivers nothing. */
public class PushService extends Service {
    public static Class<?> defaultPushCallback;

    public static void setDefaultPushCallback(Context context, Class<?> cls) {
        defaultPushCallback = cls;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

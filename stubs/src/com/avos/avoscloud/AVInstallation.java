/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** This device's push installation: an id made once per process, saved nowhere but here. */
public class AVInstallation {
    private static AVInstallation current;
    private final String installationId = UUID.randomUUID().toString();
    public boolean saved;

    public static AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground(final SaveCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saved = true;
                callback.done(null);
            }
        });
    }
}

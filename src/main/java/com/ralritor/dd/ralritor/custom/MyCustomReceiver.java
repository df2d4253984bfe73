/*
 * Handles push broadcasts. For the action "com.ralritor.app", it parses the JSON stored under
 * "com.avos.avoscloud.Data" and reads its category and alert. When the app is in the background,
 * the message goes to MessageStrategFactory. In the foreground, only listed categories open
 * NotificationActivity, and others are dropped. After any non-null intent, whatever its action,
 * the "hasMessage" flag in the "melon_radio" preferences is set to true.
 */
package com.ralritor.dd.ralritor.custom;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.ralritor.dd.ralritor.activity.NotificationActivity;
import com.ralritor.dd.ralritor.custom.message.MessageStrategFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MyCustomReceiver extends BroadcastReceiver {
    /**
     * Overwritten by each parsed message, so it only ever holds the latest category.
     */
    private String category;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // Parsing and dispatch happen first, then the unread flag is set, even when parsing
        // failed.
        getCatgory(context, intent);
        hasNewMessage(context);
    }

    private void getCatgory(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        String data = null;
        if (extras != null)
            data = extras.getString("com.avos.avoscloud.Data");
        if ("com.ralritor.app".equals(action)) {
            try {
                JSONObject json = new JSONObject(data);
                // optString returns "" for a missing key, and "" matches no foreground category.
                category = json.optString("category");
                String alert = json.optString("alert");
                if (isBackground(context)) {
                    MessageStrategFactory.create(context, category, alert);
                } else {
                    // Nine categories are listed here, and refused_send_order is handled the same
                    // way below. Any other category is dropped while in the foreground.
                    if ("audits_private".equals(category) || "audits_alongside".equals(category) ||
                            "unAudits_private".equals(category) || "unAudits_alongside".equals(category) ||
                            "new_order".equals(category) || "order_change".equals(category) || "affirm_unload".equals(category) ||
                            "new_waybill".equals(category) || "receive_send_order".equals(category)) {
                        showNotification(context, alert);
                    } else if ("refused_send_order".equals(category)) {
                        showNotification(context, alert);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** In the foreground the message is spoken and shown over the current screen. */
    private void showNotification(Context context, String alert) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("msg", alert);
        // NEW_TASK is required because the receiver's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void hasNewMessage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("melon_radio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("hasMessage", true);
        // commit writes synchronously before onReceive returns.
        editor.commit();
    }

    /**
     * Only IMPORTANCE_FOREGROUND (a screen of the app is shown) counts as foreground: while the
     * receiver or the location service runs, the process has at least IMPORTANCE_SERVICE or
     * IMPORTANCE_FOREGROUND_SERVICE without any screen. No process with this package name returns
     * false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // Only a process named exactly after the package matches, so processes with a ":suffix"
        // name are skipped; the first match decides.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i("前台", appProcess.processName);
                    return false;
                } else {
                    Log.i("后台", appProcess.processName);
                    return true;
                }
            }
        }
        return false;
    }
}

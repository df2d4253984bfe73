/*
 * Posts a system notification with the given text, and tapping it opens CompanyMessageActivity.
 * Both branches of the type check set the same id and target, so every message uses id 1. A new
 * notification therefore replaces the one still shown rather than stacking. The manager and the id
 * are static fields that each call reassigns.
 */
package com.ralritor.dd.ralritor.custom.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.CompanyMessageActivity;

public class MessageStrategFactory {
    private static int NOTIFY_ID = 0;
    private static int NEW_ORDER = 1;
    private static NotificationManager manager = null;

    /**
     * 根据消息类型发送通知,点击后打开公司消息页面
     *
     * @param context
     * @param type    消息类型
     * @param msg     通知内容
     */
    public static void create(Context context, String type, String msg) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        Intent intent;
        if ("new_order".equals(type) || "order_change".equals(type)) {
            NOTIFY_ID = NEW_ORDER;
            intent = new Intent(context, CompanyMessageActivity.class);
        } else {
            NOTIFY_ID = NEW_ORDER;
            intent = new Intent(context, CompanyMessageActivity.class);
        }
        // The request code is the notification id, so every call resolves to the same pending
        // intent slot.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, 0);
        Notification notification = builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle("途途卡车")
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .build();
        // Auto-cancel removes the notification from the shade once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(NOTIFY_ID, notification);
    }
}

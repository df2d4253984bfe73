/*
 * Runs as a service that clients can bind to, with LocalBinder handing back the running instance.
 * Each start request on API 26 or later first moves it to the foreground under a persistent
 * notification. Tapping that notification opens HomePageActivity. The AMapLocationListener
 * callback does nothing with the locations it receives.
 */
package com.ralritor.dd.ralritor.custom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.HomePageActivity;

public class LocationService extends Service implements AMapLocationListener {
    /**
     * Created once per service instance, so every bind gets the same binder.
     */
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only code in this package can reach the service instance through the
         * binder.
         */
        LocationService getService() {
            return LocationService.this;
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 26 no notification is shown and the service stays an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            showNotify();
        // Returns Service's default start mode, which asks the system to restart the service if
        // its process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must equal the one passed to setChannelId below, or the notification has no
            // channel on API 26 and later.
            String channelId = "com.primedu.cn";
            String channelName = "Channel One";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);                    //是否开启指示灯
            channel.setLightColor(Color.RED);              //指示灯颜色
            channel.setShowBadge(true);                    //是否在桌面图标上显示角标
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists leaves that channel in place, so running
            // this on every start request is allowed.
            notificationManager.createNotificationChannel(channel);
        }
        Intent nfIntent = new Intent(this, HomePageActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
        Notification notification = new Notification.Builder(this)
                .setChannelId("com.primedu.cn")
                .setTicker("Nature")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("持续定位")
                .setContentIntent(pendingIntent).getNotification();
        // FLAG_NO_CLEAR keeps the notification from being removed by clear-all while the service
        // runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // The id given to startForeground must not be 0, nor MessageStrategFactory's 1 (a push
        // would replace this notification).
        startForeground(2, notification);

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
    }
}

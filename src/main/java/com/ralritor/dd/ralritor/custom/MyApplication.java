/*
 * Sets up the whole process once, when it starts. First it initialises TCAgent analytics with an
 * id read from manifest meta-data. It then takes a partial wake lock and sets up the image loader,
 * push service and speech engine, in that order. Last, it schedules an alarm that starts
 * APSService at once and then about every two minutes.
 */
package com.ralritor.dd.ralritor.custom;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.amap.api.location.APSService;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.ralritor.dd.ralritor.activity.CompanyMessageActivity;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TCAgent.LOG_ON = true;
        String TD_APP_ID = "";
        // If NameNotFoundException is thrown, it is only printed, and TCAgent.init still runs
        // below.
        try {
            ApplicationInfo appInfo = getApplicationContext().getPackageManager()
                    .getApplicationInfo(getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            TD_APP_ID = appInfo.metaData.getString("TD_APP_ID");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The single meta-data value fills both string arguments.
        TCAgent.init(this, TD_APP_ID, TD_APP_ID);
        TCAgent.setReportUncaughtExceptions(true);

        //============获取wakeLock保持CPU运行 PARTIAL_WAKE_LOCK===========

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
        // With no timeout given, this keeps the CPU running after the screen turns off for as long
        // as the lock is held.
        wakeLock.acquire();
        //=====================包含所有初始化=========================================
        initImageloader();
        initPush();
        initMSC();
        startAlarm();

    }

    /**
     * The PendingIntent starts APSService directly each time the alarm fires.
     */
    public void startAlarm() {
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent mPendingIntent = PendingIntent.getService(this, 0, new Intent(this, APSService.class), 0);
        // Cancelling the matching PendingIntent first means each new process leaves a single
        // repeating schedule.
        mAlarmManager.cancel(mPendingIntent);
        // The first trigger is the current time; the interval is 2 * 60 * 1000 = 120000 ms.
        // RTC_WAKEUP wakes the device. From API 19 on, the system may shift repeating alarms.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 2 * 60 * 1000, mPendingIntent);
    }

    //=====================================初始化imgeloader============================================
    private void initImageloader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3) // 线程池内加载的数量
                .memoryCacheSize((int) (Runtime.getRuntime().totalMemory() / 8)) // 分配的内存缓存大小
                .diskCacheSize(1024 * 1024 * 10) // 分配的磁盘缓存大小
                .build();
        ImageLoader.getInstance().init(config);
    }
    //=================================初始化LeanCloud============================================


    public void initPush() {
        // This must run before the other AVOSCloud, AVInstallation and PushService calls in this
        // method.
        AVOSCloud.initialize(getApplicationContext(), "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        AVAnalytics.enableCrashReport(getApplicationContext(), true);
        // 使用推送服务时的初始化操作
        AVOSCloud.setLastModifyEnabled(true);
        // Registers this device's installation in the background. The callback runs only after the
        // save completes, and reads the id only when the save succeeded.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                if (e == null) {
                    AVInstallation.getCurrentInstallation().getInstallationId();
                }
            }
        });
        // Pushes that are tapped with no other target open CompanyMessageActivity.
        PushService.setDefaultPushCallback(MyApplication.this, CompanyMessageActivity.class);
    }
    //=============================================初始化讯飞语音==============================

    private void initMSC() {
        // The credentials are passed as a single "appid=" parameter string.
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
    }

}

package com.ralritor.dd.ralritor.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One location fix with its address through AMap: each setCallBack starts locating, and the first
 * successful fix goes to the callback and stops it (failed attempts are retried by the client).
 */
public class OnceCurrentLoaction implements AMapLocationListener {
    private final AMapLocationClient client;
    private getLocationListener listener;

    public OnceCurrentLoaction(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    /** Starts (or restarts) one fix; the listener gets it. */
    public void setCallBack(getLocationListener listener) {
        this.listener = listener;
        client.stopLocation();
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0 && listener != null) {
            client.stopLocation();
            listener.CallBack(location);
        }
    }

    public void destoryLocationClient() {
        listener = null;
        client.onDestroy();
    }

    public interface getLocationListener {
        void CallBack(AMapLocation loaction);
    }
}

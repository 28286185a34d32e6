/*
 * Wraps one location client that starts with a default option (GPS on, address needed). Callers
 * register listeners, then call start and stop; both check isStarted first, so repeated calls do
 * nothing extra. setLocationOption stops a running client before it applies the new option.
 */
package com.teldarel.paodingche.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务, 封装百度定位的 LocationClient
 */
public class LocationService {
    private final LocationClient mClient;
    private LocationClientOption mOption;

    public LocationService(Context context) {
        mClient = new LocationClient(context);
        mClient.setLocOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDLocationListener listener) {
        // A null listener is refused and reported as false instead of being passed to the client.
        if (listener == null) {
            return false;
        }
        mClient.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            mClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数; 正在定位时先停止, 下次 start 按新参数定位
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (mClient.isStarted()) {
            mClient.stop();
        }
        mClient.setLocOption(option);
        return true;
    }

    /**
     * 默认参数: 打开 GPS, 需要地址
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // The default option is built lazily once and cached, so every caller gets the same
        // instance, and editing it affects the others.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setOpenGps(true);
            mOption.setIsNeedAddress(true);
        }
        return mOption;
    }

    public void start() {
        if (!mClient.isStarted()) {
            mClient.start();
        }
    }

    public void stop() {
        if (mClient.isStarted()) {
            mClient.stop();
        }
    }
}
